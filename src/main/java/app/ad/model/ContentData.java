/*
 * Holds a content and title pair compared by value: equals checks both fields with Kotlin's
 * null-tolerant Intrinsics.areEqual.
 */
package app.ad.model;

import kotlin.jvm.internal.Intrinsics;

public final class ContentData {

    private String content;

    private String title;

    public final String getContent() {
        return this.content;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentData)) {
            return false;
        }
        ContentData that = (ContentData) other;
        if (!Intrinsics.areEqual(this.content, that.content)) {
            return false;
        }
        return Intrinsics.areEqual(this.title, that.title);
    }

    @Override
    public int hashCode() {
        // Computes content.hashCode() * 31 + title.hashCode(); unlike equals, this dereferences
        // both fields, so a null field throws NullPointerException here.
        int result = this.content.hashCode();
        return result * 31 + this.title.hashCode();
    }

    @Override
    public String toString() {
        return "Data(content=" + this.content + ", title=" + this.title + ")";
    }
}
