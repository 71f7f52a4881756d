package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * The app's one message view (also named MessageHost, MessageDisplay, MessageProvider and
 * WebResponseView by its callers). Texts are shown as toasts on the screen that attached itself
 * ({@link #activity}) or else on the screen the controller last saw resumed ({@link #current});
 * the progress, error and success of an operation are kept in {@link #state}, which the screens
 * draw (ResponseViewUi).
 */
public final class MessageView {
    /** Guards {@link #activity} and {@link #current}. */
    public final Object lock = new Object();
    /** The screen that shows this view's messages, set by the screen itself. */
    public Activity activity;
    /** The screen the controller last saw started or resumed. */
    public Activity current;
    /** The state of the running operation; changes flip its trigger, which recomposes the screens. */
    public final OperationState state = new OperationState();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast toast;
    private Runnable timeout;

    /** Shows a text. */
    public final void show(String message) {
        Activity target;
        synchronized (lock) {
            target = activity != null ? activity : current;
        }
        if (target == null || message == null) {
            return;
        }
        target.runOnUiThread(() -> {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(target, message, Toast.LENGTH_LONG);
            toast.show();
        });
    }

    /** Shows an information text. */
    public final void showMessage(String message) {
        show(message);
    }

    /** Ends the running operation as failed and shows the error text. */
    public final void showError(String message) {
        synchronized (this) {
            state.beginOperation(true);
        }
        show(message);
    }

    /** Ends the running operation as succeeded. */
    public final void showSuccess() {
        synchronized (this) {
            state.beginOperation(false);
        }
    }

    /** A request reached the server: an earlier error no longer holds. */
    public final void onRequestSucceeded() {
        synchronized (this) {
            state.isError = false;
        }
    }

    /** Hides the text shown. */
    public final void hide() {
        handler.post(() -> {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        });
    }

    /** Hides the text shown and forgets an error. */
    public final void clear() {
        synchronized (this) {
            state.isError = false;
        }
        hide();
    }

    /**
     * Marks an operation as running for at most the given seconds; if it has not ended by then it
     * ends as failed.
     */
    public final void startTimeout(int seconds) {
        synchronized (this) {
            state.isWork = true;
            state.workTimeout = seconds;
            state.trigger.setValue(!state.trigger.getValue());
            if (timeout != null) {
                handler.removeCallbacks(timeout);
            }
            timeout = () -> {
                synchronized (this) {
                    if (state.isWork) {
                        state.beginOperation(true);
                    }
                }
            };
            handler.postDelayed(timeout, seconds * 1000L);
        }
    }

    /** Ends the running operation of the view as succeeded after the given milliseconds. */
    public static void finishDelayed(MessageView view, long millis) {
        view.handler.postDelayed(view::showSuccess, millis);
    }

    /** The screen went away (paused or destroyed): messages are no longer shown on it. */
    public final void onEvent(Activity screen) {
        detach(screen);
    }

    /** Forgets the screen if it is the one attached or the current one. */
    public final void detach(Activity screen) {
        synchronized (lock) {
            if (activity == screen) {
                activity = null;
            }
            if (current == screen) {
                current = null;
            }
        }
    }
}
