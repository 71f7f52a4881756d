/*
 * Builds one shared table of sRGB color transforms when the class loads, keyed by a packed pair of
 * color-space ids. It holds three entries: sRGB to itself with the default render intent, sRGB to
 * XYZ, and XYZ to sRGB.
 */
package app.core;

public abstract class ConversionTable {

    public static final Table table;

    static {
        ColorSpace colorSpace = ColorSpaces.SRGB;
        int srgbId = colorSpace.id;
        RenderIntentCompanion intentCompanion = RenderIntent.companion;
        intentCompanion.getClass();
        // Each key is the destination id shifted left by six bits, or-ed with the source id
        int identityKey = srgbId | srgbId << 6;
        Transform.companion.getClass();
        intentCompanion.getClass();
        int intent = RenderIntent.defaultIntent;
        IdentityTransform identityTransform = new IdentityTransform(colorSpace, colorSpace, intent, null);
        int sourceId = colorSpace.id;
        ColorSpace xyzSpace = ColorSpaces.XYZ;
        // The sRGB-to-XYZ entry puts XYZ, the destination, in the high bits. With six bits per id,
        // ids up to 63 fit without overlapping; for example, ids 2 and 5 would give 5 << 6 | 2 =
        // 322.
        int toXyzKey = xyzSpace.id << 6 | sourceId;
        Transform toXyz = new Transform(colorSpace, xyzSpace, 0, null);
        int fromXyzKey = sourceId << 6 | xyzSpace.id;
        Transform fromXyz = new Transform(xyzSpace, colorSpace, 0, null);
        Table defaultTable = TableDefaults.DEFAULT;
        // Built and filled locally, then published to the static field only after all three
        // entries are in.
        Table transformTable = new Table(0, 1, null);
        transformTable.put(identityKey, identityTransform);
        transformTable.put(toXyzKey, toXyz);
        transformTable.put(fromXyzKey, fromXyz);
        table = transformTable;
    }
}
