/*
 * Holds the pgm, scheme and adtype strings for an ad to open; pgm and scheme can be replaced
 * through setters while adtype is fixed at construction, and equals and hashCode cover all three
 * while tolerating nulls.
 */
package app.ad.model;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAdInfoModel {

    private String pgm;

    private String scheme;

    private final String adtype;

    public OpenAdInfoModel(String pgm, String scheme,
                           String adtype) {
        this.pgm = pgm;
        this.scheme = scheme;
        this.adtype = adtype;
    }

    public final String getAdtype() {
        return this.adtype;
    }

    public final String getPgm() {
        return this.pgm;
    }

    public final String getScheme() {
        return this.scheme;
    }

    /**
     * setPgm and setScheme change fields used by equals and hashCode, so mutating an instance
     * already stored in a HashSet, or used as a HashMap key, leaves it filed under its old hash.
     */
    public final void setPgm(String pgm) {
        this.pgm = pgm;
    }

    public final void setScheme(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenAdInfoModel)) {
            return false;
        }
        OpenAdInfoModel that = (OpenAdInfoModel) other;
        if (!Intrinsics.areEqual(this.pgm, that.pgm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scheme, that.scheme)) {
            return false;
        }
        return Intrinsics.areEqual(this.adtype, that.adtype);
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, so an instance with all three fields null hashes to 0,
        // consistent with equals treating two nulls as equal.
        int result = this.pgm == null ? 0 : this.pgm.hashCode();
        result *= 31;
        result += this.scheme == null ? 0 : this.scheme.hashCode();
        result *= 31;
        return result + (this.adtype != null ? this.adtype.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OpenAdInfoModel(pgm="
                + this.pgm
                + ", scheme="
                + this.scheme
                + ", adtype="
                + this.adtype
                + ")";
    }
}
