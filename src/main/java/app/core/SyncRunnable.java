package app.core;

import de.ixvirex.rpdb.android.AppHolder;
import de.ixvirex.rpdb.android.activities.main.MainActivity;

/** MainActivity's background thread (kind 0, the only one): syncs the data once at start. */
public final class SyncRunnable implements Runnable {
    public MainActivity target;
    public final int kind;

    public SyncRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        target.isInBackground = true;
        try {
            AppHolder.Companion.getController().syncNow(false);
        } finally {
            target.isInBackground = false;
        }
    }
}
