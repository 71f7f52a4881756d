package app.core;

import androidx.wear.protolayout.protobuf.Internal.EnumLite;

public enum ArcAnchor implements EnumLite {
    ARC_ANCHOR_UNDEFINED(0),
    ARC_ANCHOR_START(1),
    ARC_ANCHOR_CENTER(2),
    ARC_ANCHOR_END(3),
    UNRECOGNIZED(-1);
    
    public final int value;

    private ArcAnchor(int value2) {
        this.value = value2;
    }

    /**
     * UNRECOGNIZED (-1) has no number, so asking for it calls Errors2.fail. The return of
     * 0 is reached only if fail returns.
     */
    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        Errors2.fail("Can't get the number of an unknown enum value.");
        return 0;
    }
}
