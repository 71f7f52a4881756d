package o;

import java.util.ArrayList;
import java.util.List;

/**
 * The add screen's inputs in the order AddTaskerActivity indexes them: 0 attribute, 1 to 6
 * parameter1 to parameter6, 7 date, 8 date_offset, 9 date_offset_pattern (the keys AddTaskerRunner
 * reads).
 */
public final class AddPresets {
    public static final ArrayList<PresetEntry> entries = new ArrayList<>(List.of(
            new PresetEntry("attribute", "Attribute", null, true),
            new PresetEntry("parameter1", "Parameter 1", null, true),
            new PresetEntry("parameter2", "Parameter 2", null, true),
            new PresetEntry("parameter3", "Parameter 3", null, true),
            new PresetEntry("parameter4", "Parameter 4", null, true),
            new PresetEntry("parameter5", "Parameter 5", null, true),
            new PresetEntry("parameter6", "Parameter 6", null, true),
            new PresetEntry("date", "Date", null, true),
            new PresetEntry("date_offset", "Date offset", null, true),
            new PresetEntry("date_offset_pattern", "Date offset pattern", null, true)));

    private AddPresets() {
    }
}
