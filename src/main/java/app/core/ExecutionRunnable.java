package app.core;

import de.ixvirex.rpdb.android.activities.entry.DetailsActivity;
import de.ixvirex.rpdb.shared.models.Entry;

/**
 * The two threads of an execution from DetailsActivity, sharing flag: kind 0 executes the entry
 * and takes its response, kind 1 shows the wait state if that takes longer.
 */
public final class ExecutionRunnable implements Runnable {
    public DetailsActivity activity;
    public Entry entry;
    public ExecutionFlag flag;
    public final int kind;

    public ExecutionRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            DetailsActivity.handleExecutionResponse(activity, entry, flag);
        } else {
            DetailsActivity.scheduleResponseReset(activity, entry, flag);
        }
    }
}
