/*
 * Shared ResourceKey constants created once when the class loads; each one passes a numeric code,
 * two nulls, 6 and null to the constructor.
 */
package app.core;

public abstract class ResourceKeys {

    public static final ResourceKey defaultKey = new ResourceKey(1000, null, null, 6, null);
    public static final ResourceKey secondaryKey;
    public static final ResourceKey tertiaryKey;

    static {
        new ResourceKey(1007, null, null, 6, null);
        secondaryKey = new ResourceKey(1008, null, null, 6, null);
        tertiaryKey = new ResourceKey(1002, null, null, 6, null);
    }
}
