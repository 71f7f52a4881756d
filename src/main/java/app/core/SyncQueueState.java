/*
 * Holds two pending lists, a ready flag that starts true, and a lock object.
 */
package app.core;

import java.util.ArrayList;

public final class SyncQueueState {
    public final Object lock = new Object();
    public ArrayList pendingTasks = new ArrayList<>();
    public ArrayList pendingCallbacks = new ArrayList<>();
    public boolean ready = true;

}
