/*
 * Two integer mode constants, 1 and 2, plus a shared companion.
 */
package app.core;

public abstract class ModeConstants {
    public static final ModeCompanion Companion = new ModeCompanion(null);
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
}
