/*
 * Static constants shared app-wide: a default companion instance and mode codes 1 and 2.
 */
package app.core;

public abstract class AppConstants {
    public static final ConstantsCompanion defaultConfig = new ConstantsCompanion(null);
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;
}
