package app.core;

import de.ixvirex.rpdb.android.activities.entry.DetailsActivity;
import de.ixvirex.rpdb.shared.models.Entry;

/**
 * DetailsActivity's entry jobs on their own thread: kinds 0 and 1 create the entry (to run later)
 * and close the screen, kind 2 starts the wait for the execution responses.
 */
public final class ResponseRunnable implements Runnable {
    public DetailsActivity activity;
    public Entry entry;
    public final int kind;

    public ResponseRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            DetailsActivity.startResponseWait(activity, entry);
        } else {
            DetailsActivity.createEntryAndFinish(activity, entry);
        }
    }
}
