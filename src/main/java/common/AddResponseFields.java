package common;

import o.PresetEntry;

import java.util.ArrayList;

/**
 * The add-with-response screen's inputs in the order AddResponseTaskerActivity indexes them: 0
 * attribute, 1 to 6 parameter1 to parameter6, 7 timeout (the keys AddResponseTaskerRunner reads).
 */
public final class AddResponseFields {
    public static final ArrayList<PresetEntry> entries = PresetEntry.table("timeout", "Timeout");

    private AddResponseFields() {
    }
}
