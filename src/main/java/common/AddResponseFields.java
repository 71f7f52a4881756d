package common;

import o.PresetEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The add-with-response screen's inputs in the order AddResponseTaskerActivity indexes them: 0
 * attribute, 1 to 6 parameter1 to parameter6, 7 timeout (the keys AddResponseTaskerRunner reads).
 */
public final class AddResponseFields {
    public static final ArrayList<PresetEntry> entries = new ArrayList<>(List.of(
            new PresetEntry("attribute", "Attribute", null, true),
            new PresetEntry("parameter1", "Parameter 1", null, true),
            new PresetEntry("parameter2", "Parameter 2", null, true),
            new PresetEntry("parameter3", "Parameter 3", null, true),
            new PresetEntry("parameter4", "Parameter 4", null, true),
            new PresetEntry("parameter5", "Parameter 5", null, true),
            new PresetEntry("parameter6", "Parameter 6", null, true),
            new PresetEntry("timeout", "Timeout", null, true)));

    private AddResponseFields() {
    }
}
