/*
 * The log tag is created when the class loads. The constructor stores neither of its arguments.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

public class WorkProgressUpdater implements ProgressReporter {
    static {
        LogHolder.createTag("WorkProgressUpdater");
    }

    public WorkProgressUpdater(WorkDatabase workDatabase, TaskScheduler taskScheduler) {
    }
}
