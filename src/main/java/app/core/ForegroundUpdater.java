/*
 * Registers the log tag when the class loads. The constructor only calls y on the given database
 * and keeps none of its arguments.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

public class ForegroundUpdater implements ForegroundUpdate {

    static {
        LogHolder.init("WMFgUpdater");
    }

    public ForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor foregroundProcessor, TaskExecutor taskExecutor) {
        workDatabase.y();
    }
}
