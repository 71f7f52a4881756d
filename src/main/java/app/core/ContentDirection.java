/*
 * Holds one integer direction mode and compares instances by that mode. modeToString names each
 * mode: AUTO_MODE and NONE_MODE both map to an empty string, 0 maps to "Unspecified", and any
 * other unknown value maps to "Invalid". toString uses that same lookup.
 */
package app.core;

public final class ContentDirection {
    public static final ContentDirectionCompanion Companion = new ContentDirectionCompanion(null);
    public static final int AUTO_MODE;
    public static final int CONTENT_MODE;
    public static final int CONTENT_OR_RTL_MODE;
    public static final int NONE_MODE;
    public static final int RTL_MODE;
    /**
     * Defaults to 0, which reads as "Unspecified". Values outside 0 to 5 print as "Invalid".
     */
    public int mode;

    static {
        AUTO_MODE = 1;
        RTL_MODE = 2;
        CONTENT_MODE = 3;
        NONE_MODE = 4;
        CONTENT_OR_RTL_MODE = 5;
    }

    /**
     * For example, 5 returns "ContentOrRtl" and 7 returns "Invalid". AUTO_MODE and NONE_MODE
     * cannot be told apart by their text.
     */
    public static String modeToString(int i) {
        if (i == AUTO_MODE) {
            return "";
        }
        if (i == RTL_MODE) {
            return "Rtl";
        }
        if (i == CONTENT_MODE) {
            return "Content";
        }
        if (i == NONE_MODE) {
            return "";
        }
        if (i == CONTENT_OR_RTL_MODE) {
            return "ContentOrRtl";
        }
        if (i == 0) {
            return "Unspecified";
        }
        return "Invalid";
    }

    @Override
    public final boolean equals(Object obj) {
        int mode = this.mode;
        // Equal only to another ContentDirection with the same mode. This matches hashCode, which
        // hashes mode alone.
        if (obj instanceof ContentDirection && mode == ((ContentDirection) obj).mode) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.mode);
    }

    @Override
    public final String toString() {
        return modeToString(this.mode);
    }
}
