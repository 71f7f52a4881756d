/*
 * Routes notifications to the listener stored under key in the host's listener map. post does not
 * deliver directly: it wraps the event in a TaskRunnable2 of kind 15 with this dispatcher as
 * target and posts it to the host's Handler. host and key must be set first.
 */
package app.core;

import android.os.Handler;

import java.lang.invoke.VarHandle;
import java.util.Set;

public final class EventDispatcher2 implements Dispatcher {
    public Repository key;
    public ViewHost2 host;

    public boolean attached;
    public Registry registry;
    public Presenter presenter;
    public Set subscribers;

    public EventDispatcher2() {
    }

    @Override
    public final void post(Notification event) {
        Handler mainHandler = host.handler;
        TaskRunnable2 checks = new TaskRunnable2(15);
        checks.target = this;
        checks.payload = event;
        // Make the runnable's fields visible before it is handed to the handler's thread.
        VarHandle.storeStoreFence();
        mainHandler.post(checks);
    }

    /**
     * When no listener is mapped to key, the event is dropped without error.
     */
    public final void deliver(Notification event) {
        Listener listener = (Listener) host.listeners.get(key);
        if (listener != null) {
            listener.onNotify(event);
        }

    }

}
