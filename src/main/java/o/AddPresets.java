package o;

import java.util.ArrayList;

/**
 * The add screen's inputs in the order AddTaskerActivity indexes them: 0 attribute, 1 to 6
 * parameter1 to parameter6, 7 date, 8 date_offset, 9 date_offset_pattern (the keys AddTaskerRunner
 * reads).
 */
public final class AddPresets {
    public static final ArrayList<PresetEntry> entries = PresetEntry.table("date", "Date", "date_offset", "Date offset",
            "date_offset_pattern", "Date offset pattern");

    private AddPresets() {
    }
}
