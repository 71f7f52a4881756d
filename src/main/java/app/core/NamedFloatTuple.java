/*
 * A name with up to three floats, where NaN means absent. toString renders it as a quoted,
 * comma-terminated entry and adds brackets when any value is present.
 */
package app.core;

/**
 * A name with up to three optional float values; NaN marks a missing value.
 */
public final class NamedFloatTuple {
    /**Property name (no quotes)*/
    public String name;
    /**Property value*/
    public float x;
    /**Property value*/
    public float y;
    /**Property value*/
    public float z;

    @Override
    public String toString() {
        final float z = this.z;
        final float y = this.y;
        final float x = this.x;
        final String name = this.name;
        // A null or empty name yields an empty string whatever the values are.
        if (name == null || name.length() == 0) {
            return "";
        }
        final StringBuilder builder = new StringBuilder();
        // Brackets are added when at least one value is not NaN.
        final boolean bracketed = !Float.isNaN(x) || !Float.isNaN(y) || !Float.isNaN(z);
        if (bracketed) {
            builder.append("[");
        }
        builder.append("'");
        builder.append(name);
        builder.append("'");
        // The last present value decides how many values are printed, and absent ones before it
        // print as 0.0. Example: x NaN, y 2, z NaN gives "['a',0.0,2.0],".
        if (!Float.isNaN(z)) {
            builder.append(",");
            builder.append(Float.isNaN(x) ? 0.0f : x);
            builder.append(",");
            builder.append(Float.isNaN(y) ? 0.0f : y);
            builder.append(",");
            builder.append(z);
        } else if (!Float.isNaN(y)) {
            builder.append(",");
            builder.append(Float.isNaN(x) ? 0.0f : x);
            builder.append(",");
            builder.append(y);
        } else if (!Float.isNaN(x)) {
            builder.append(",");
            builder.append(x);
        }
        if (bracketed) {
            builder.append("]");
        }
        // Every non-empty result ends with a comma.
        builder.append(",");
        return builder.toString();
    }
}
