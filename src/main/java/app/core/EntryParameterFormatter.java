package app.core;

import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.EntryParameter;

import java.util.function.Function;

public final class EntryParameterFormatter implements Function {
    public EntryExecutor context;
    public Entry entry;
    public final int mode;

    public EntryParameterFormatter(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        EntryParameter entryParameter = (EntryParameter) obj;
        switch (this.mode) {
            case 0:
                EntryExecutor entryExecutor = this.context;
                Entry entry = this.entry;
                return entryParameter.getValueForLogs(
                        entryExecutor.globalConfig.logSettings, entry.getAttribute(), "").trim();
            case 1:
                EntryExecutor entryExecutor2 = this.context;
                Entry entry2 = this.entry;
                return entryParameter.getValueForLogs(
                        entryExecutor2.globalConfig.logSettings, entry2.getAttribute(), "").trim();
            default:
                EntryExecutor entryExecutor3 = this.context;
                Entry entry3 = this.entry;
                return entryParameter.getValueForLogs(
                        entryExecutor3.globalConfig.logSettings, entry3.getAttribute(), "").trim();
        }
    }
}
