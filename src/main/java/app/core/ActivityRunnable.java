package app.core;

import de.ixvirex.rpdb.android.activities.entry.DetailsActivity;

/** Run on DetailsActivity's UI thread: kind 2 shows that the execution runs, 3 that it ended. */
public final class ActivityRunnable implements Runnable {
    public DetailsActivity activity;
    public final int kind;

    public ActivityRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.responseState.working.setValue(kind == 2);
    }
}
