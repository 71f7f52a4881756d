/*
 * Wraps an int style code, with helpers to box a code and turn it into a name; equality and
 * hashing use only the code.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class FontStyle {

    public static final DefaultArgsHolder DEFAULT = new DefaultArgsHolder(null);

    public static final int ITALIC_VALUE = 1;

    public int value;

    public static final FontStyle box(int value) {
        FontStyle style = new FontStyle();
        style.value = value;
        // The store-store fence makes the value write visible before the new object is handed to
        // other threads.
        VarHandle.storeStoreFence();
        return style;
    }

    /**
     * Maps 0 to Normal, 1 to Italic and every other code, such as 2 or -1, to Invalid.
     */
    public static String styleName(int style) {
        if (style == 0) {
            return "Normal";
        } else {
            if (style == ITALIC_VALUE) {
                return "Italic";
            }

            return "Invalid";
        }
    }

    @Override
    public final boolean equals(Object obj) {
        int i = this.value;
        return obj instanceof FontStyle && i == ((FontStyle) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return styleName(this.value);
    }
}
