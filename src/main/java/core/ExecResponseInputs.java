package core;

import java.util.ArrayList;

import o.PresetEntry;

/**
 * The input fields of the send-execution-response action, read by SendExecResponseRunner under
 * these keys. Without a value each field holds the Tasker variable "%" plus its key.
 */
public final class ExecResponseInputs {
    public static final ArrayList<PresetEntry> presets = new ArrayList<>();

    static {
        presets.add(new PresetEntry("entryid", "Entry id", null, true));
        presets.add(new PresetEntry("responsecode", "Response code", null, true));
        presets.add(new PresetEntry("response", "Response", null, true));
    }

    private ExecResponseInputs() {
    }
}
