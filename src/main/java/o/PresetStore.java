package o;

import java.util.ArrayList;

/**
 * The delete screen's inputs in the order DeleteTaskerActivity indexes them: 0 attribute, 1 to 6
 * parameter1 to parameter6, 7 next, 8 offset, 9 pattern, 10 ids, 11 olddates (the keys
 * DeleteTaskerRunner reads). The screen turns each on or off for the chosen mode.
 */
public final class PresetStore {
    public static final ArrayList<PresetEntry> entries = PresetEntry.table("next", "Next", "offset", "Offset", "pattern", "Pattern",
            "ids", "Ids", "olddates", "Old dates");

    private PresetStore() {
    }
}
