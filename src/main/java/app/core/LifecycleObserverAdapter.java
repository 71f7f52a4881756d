/*
 * Turns each lifecycle event into the matching LifecycleCallbacks call and then passes the same
 * event to an optional next observer.
 */
package app.core;

/**
 * Forwards lifecycle events to {@link LifecycleCallbacks} and then to an optional
 * next {@link EventObserver}.
 */
public final class LifecycleObserverAdapter implements EventObserver {
    public final LifecycleCallbacks handler;
    public final EventObserver next;

    public LifecycleObserverAdapter(final LifecycleCallbacks handler, final EventObserver next) {
        // getClass() makes a null handler fail here at construction.
        handler.getClass();
        this.handler = handler;
        this.next = next;
    }

    @Override
    public void onStateChanged(final LifecycleHost owner, final LifecycleEvent event) {
        // Ordinals 0–5 map in order to create, start, resume, pause, stop and destroy. Ordinal 6
        // fails, and any other value goes to the unreachable path; both return without reaching
        // the next observer.
        final int ordinal = event.ordinal();
        final LifecycleCallbacks handler = this.handler;
        switch (ordinal) {
            case 0 -> handler.onCreate(owner);
            case 1 -> handler.onStart(owner);
            case 2 -> handler.onResume(owner);
            case 3 -> handler.onPause(owner);
            case 4 -> handler.onStop(owner);
            case 5 -> handler.onDestroy(owner);
            case 6 -> {
                CoroutineErrors.fail("ON_ANY must not been send by anybody");
                return;
            }
            default -> {
                ErrorHelpers.unreachable();
                return;
            }
        }
        // The chained observer is notified only after the handler call completes.
        final EventObserver next = this.next;
        if (next != null) {
            next.onStateChanged(owner, event);
        }
    }
}
