/*
 * Map-entry spec for string keys and MapValueMessage values, defaulting to that message's default
 * instance.
 */
package app.core;

public abstract class MapEntryDefinitions {

    public static final MapEntrySpec MAP_ENTRY_DEFINITION = MapEntrySpec.create(
            WireFieldType.STRING,
            WireFieldType.MESSAGE,
            MapValueMessage.getDefaultInstance());
}
