/*
 * Represents a response made of a numeric code, a list of ContentData entries and two message
 * strings, compared by value; only the list is exposed through a getter.
 */
package app.ad.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NoticeText {

    private int code;

    private List<ContentData> data;

    private String message;

    private String msg;

    public final List<ContentData> getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoticeText)) {
            return false;
        }
        NoticeText that = (NoticeText) other;
        if (this.code != that.code) {
            return false;
        }
        // List equality defers to List.equals, so two notices match only when their entries are
        // equal pairwise, in the same order, by ContentData.equals.
        if (!Intrinsics.areEqual(this.data, that.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, that.message)) {
            return false;
        }
        return Intrinsics.areEqual(this.msg, that.msg);
    }

    @Override
    public int hashCode() {
        // Starts from code and folds in data, message and msg by multiplying by 31 and adding; a
        // null in any of those three throws NullPointerException here.
        int result = this.code;
        result = result * 31 + this.data.hashCode();
        result = result * 31 + this.message.hashCode();
        return result * 31 + this.msg.hashCode();
    }

    @Override
    public String toString() {
        return "NoticeText(code="
                + this.code
                + ", data="
                + this.data
                + ", message="
                + this.message
                + ", msg="
                + this.msg
                + ")";
    }
}
