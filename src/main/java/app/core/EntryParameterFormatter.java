/*
 * Turns an EntryParameter into a trimmed log string, using the executor's global logParameter
 * setting and the entry's attribute.
 */
package app.core;

import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.EntryParameter;

import java.util.function.Function;

public final class EntryParameterFormatter implements Function {
    /**
     * Both executor and entry must be assigned before apply; a null one causes a
     * NullPointerException.
     */
    public EntryExecutor executor;
    public Entry entry;
    public final int mode;

    public EntryParameterFormatter(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        EntryParameter entryParameter = (EntryParameter) obj;
        // All three modes make the same call, so mode does not change the output.
        switch (this.mode) {
            case 0:
                EntryExecutor entryExecutor = this.executor;
                Entry entry = this.entry;
                // Leading and trailing whitespace is trimmed from whatever getValueForLogs
                // returns.
                return entryParameter.getValueForLogs(
                        entryExecutor.globalConfig.logParameter, entry.getAttribute(), "").trim();
            case 1:
                EntryExecutor entryExecutor2 = this.executor;
                Entry entry2 = this.entry;
                return entryParameter.getValueForLogs(
                        entryExecutor2.globalConfig.logParameter, entry2.getAttribute(), "").trim();
            default:
                EntryExecutor entryExecutor3 = this.executor;
                Entry entry3 = this.entry;
                return entryParameter.getValueForLogs(
                        entryExecutor3.globalConfig.logParameter, entry3.getAttribute(), "").trim();
        }
    }
}
