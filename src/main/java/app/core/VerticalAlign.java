/*
 * Vertical alignment values with wire numbers 0 to 3, plus UNRECOGNIZED for values that have no
 * number.
 */
package app.core;

import app.core.gu1;

public enum VerticalAlign implements gu1 {
    VERTICAL_ALIGN_UNDEFINED(0),
    VERTICAL_ALIGN_TOP(1),
    VERTICAL_ALIGN_CENTER(2),
    VERTICAL_ALIGN_BOTTOM(3),
    UNRECOGNIZED(-1);

    public final int value;

    VerticalAlign(int value) {
        this.value = value;
    }

    @Override
    public final int a() {
        if (this == UNRECOGNIZED) {
            // UNRECOGNIZED has no number, so the problem is logged and 0 is returned in its place.
            CoroutineErrors.log("Can't get the number of an unknown enum value.");
            return 0;
        }
        return value;
    }

    public static VerticalAlign fromNumber(int number) {
        if (number == 0) return VERTICAL_ALIGN_UNDEFINED;
        if (number == 1) return VERTICAL_ALIGN_TOP;
        if (number == 2) return VERTICAL_ALIGN_CENTER;
        // Any number other than 0 to 3, including -1, gives null rather than UNRECOGNIZED.
        if (number != 3) {
            return null;
        } else {
            return VERTICAL_ALIGN_BOTTOM;
        }
    }
}
