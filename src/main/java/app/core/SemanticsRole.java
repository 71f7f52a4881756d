/*
 * Maps wire numbers to semantics roles and back. forNumber accepts 0 to 5 and returns null for
 * anything else, so UNRECOGNIZED, numbered -1, is never produced by it. getNumber returns a role's
 * number, but for UNRECOGNIZED it logs an error and returns 0 instead of -1.
 */
package app.core;

public enum SemanticsRole implements ProtoEnum {
    SEMANTICS_ROLE_NONE(0),
    SEMANTICS_ROLE_IMAGE(1),
    SEMANTICS_ROLE_BUTTON(2),
    SEMANTICS_ROLE_CHECKBOX(3),
    SEMANTICS_ROLE_SWITCH(4),
    SEMANTICS_ROLE_RADIOBUTTON(5),
    UNRECOGNIZED(-1);

    /**
     * Holds the wire value; -1 belongs only to UNRECOGNIZED and is never returned by getNumber.
     */
    public final int number;

    SemanticsRole(int number) {
        this.number = number;
    }

    // Returns null for numbers without a known role.
    public static SemanticsRole forNumber(int value) {
        switch (value) {
            case 0:
                return SEMANTICS_ROLE_NONE;
            case 1:
                return SEMANTICS_ROLE_IMAGE;
            case 2:
                return SEMANTICS_ROLE_BUTTON;
            case 3:
                return SEMANTICS_ROLE_CHECKBOX;
            case 4:
                return SEMANTICS_ROLE_SWITCH;
            case 5:
                return SEMANTICS_ROLE_RADIOBUTTON;
            default:
                return null;
        }
    }

    @Override
    public int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        // Falls back to 0, the number of SEMANTICS_ROLE_NONE.
        DebugLog.error("Can't get the number of an unknown enum value.");
        return 0;
    }
}
