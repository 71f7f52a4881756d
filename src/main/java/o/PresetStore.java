package o;

import java.util.ArrayList;
import java.util.List;

/**
 * The delete screen's inputs in the order DeleteTaskerActivity indexes them: 0 attribute, 1 to 6
 * parameter1 to parameter6, 7 next, 8 offset, 9 pattern, 10 ids, 11 olddates (the keys
 * DeleteTaskerRunner reads). The screen turns each on or off for the chosen mode.
 */
public final class PresetStore {
    public static final ArrayList<PresetEntry> entries = new ArrayList<>(List.of(
            new PresetEntry("attribute", "Attribute", null, true),
            new PresetEntry("parameter1", "Parameter 1", null, true),
            new PresetEntry("parameter2", "Parameter 2", null, true),
            new PresetEntry("parameter3", "Parameter 3", null, true),
            new PresetEntry("parameter4", "Parameter 4", null, true),
            new PresetEntry("parameter5", "Parameter 5", null, true),
            new PresetEntry("parameter6", "Parameter 6", null, true),
            new PresetEntry("next", "Next", null, true),
            new PresetEntry("offset", "Offset", null, true),
            new PresetEntry("pattern", "Pattern", null, true),
            new PresetEntry("ids", "Ids", null, true),
            new PresetEntry("olddates", "Old dates", null, true)));

    private PresetStore() {
    }
}
