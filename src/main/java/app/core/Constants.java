/*
 * Holds a default mode constant, set to 1 in the static initializer, and a shared companion
 * instance.
 */
package app.core;

public abstract class Constants
{
    public static final int DEFAULT_MODE;
    public final static ConstantsCompanion Companion = new ConstantsCompanion(null);
    static
    {
        DEFAULT_MODE = 1;
    }
}
