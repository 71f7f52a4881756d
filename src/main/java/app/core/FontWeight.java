/*
 * Protobuf-lite enum whose numbers are the font weight values; getNumber returns value, except for
 * UNRECOGNIZED, which is passed to Errors2.fail.
 */
package app.core;

import androidx.wear.protolayout.protobuf.Internal.EnumLite;

public enum FontWeight implements EnumLite {
    FONT_WEIGHT_UNDEFINED(0),
    FONT_WEIGHT_NORMAL(400),
    FONT_WEIGHT_MEDIUM(500),
    FONT_WEIGHT_BOLD(700),
    UNRECOGNIZED(-1);
    public final int value;

    FontWeight(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        Errors2.fail("Can't get the number of an unknown enum value.");
        return 0;
    }
}
