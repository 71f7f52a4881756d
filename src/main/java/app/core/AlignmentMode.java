/*
 * Defines byte codes 1 through 6 for vertical alignment modes and turns any byte into a readable
 * name for display or logging.
 */
package app.core;

public abstract class AlignmentMode {
    public static final AlignmentModeCompanion Companion = new AlignmentModeCompanion(null);
    public static final byte ASCENT = 5;
    public static final byte BASELINE = 2;
    public static final byte DESCENT = 6;
    public static final byte HALF_ASCENT = 3;
    public static final byte HALF_OPTICAL_HEIGHT = 4;
    public static final byte NONE = 1;

    /**
     * Code 0 has no constant but still maps to "Unspecified"; any value outside 0 to 6 is passed
     * to StringFormatter.withPrefix with "Unknown: ".
     */
    public static String nameOf(byte b) {
        if (b == 0) {
            return "Unspecified";
        }
        if (b == 1) {
            return "None";
        }
        if (b == 2) {
            return "Baseline";
        }
        if (b == 3) {
            return "Half Ascent";
        }
        if (b == 4) {
            return "Half Optical Height";
        }
        if (b == 5) {
            return "Ascent";
        }
        return b == 6 ? "Descent" : StringFormatter.withPrefix(b, "Unknown: ");
    }
}
