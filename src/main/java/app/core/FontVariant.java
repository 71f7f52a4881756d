/*
 * Protobuf-lite enum of font variants with wire numbers 0 to 3. UNRECOGNIZED holds -1, and
 * getNumber fails on it instead of returning that number.
 */
package app.core;

import androidx.wear.protolayout.protobuf.Internal.EnumLite;

public enum FontVariant implements EnumLite {
    FONT_VARIANT_UNDEFINED(0),
    FONT_VARIANT_TITLE(1),
    FONT_VARIANT_BODY(2),
    FONT_VARIANT_CUSTOM_1(3),
    UNRECOGNIZED(-1);

    public final int number;

    FontVariant(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        Errors2.fail("Can't get the number of an unknown enum value.");
        return 0;
    }
}
