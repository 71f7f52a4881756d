package o;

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
}
