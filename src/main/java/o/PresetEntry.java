package o;

import java.util.ArrayList;

/**
 * One Tasker input field of a config screen: its key, its label in Tasker, the configured value
 * (null: Tasker gets "%" plus the key, a variable reference) and whether it is handed to Tasker.
 */
public final class PresetEntry {
    public final String key;
    public final String label;
    public String value;
    public boolean enabled;

    public PresetEntry(String key, String label, String value, boolean enabled) {
        this.key = key;
        this.label = label;
        this.value = value;
        this.enabled = enabled;
    }

    /**
     * A screen's table: attribute and parameter1 to parameter6 at 0 to 6, under the keys the
     * runners read, then the screen's own fields, given as key, label, key, label...
     */
    public static ArrayList<PresetEntry> table(String... keysAndLabels) {
        ArrayList<PresetEntry> table = new ArrayList<>();
        table.add(new PresetEntry("attribute", "Attribute", null, true));
        for (int i = 1; i <= 6; i++) {
            table.add(new PresetEntry("parameter" + i, "Parameter " + i, null, true));
        }
        for (int i = 0; i < keysAndLabels.length; i += 2) {
            table.add(new PresetEntry(keysAndLabels[i], keysAndLabels[i + 1], null, true));
        }
        return table;
    }
}
