/*
 * Reacts to lifecycle events for one of three targets chosen by switching_field: it cancels
 * pending input events on stop, tears down an activity's state on destroy, or tracks a started
 * flag. The target field must be set before events arrive, since every case casts it to its own
 * type.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class LifecycleCallback implements StateListener {
    public Object target;
    public final int switching_field;

    public LifecycleCallback(int i) {
        this.switching_field = i;
    }

    @Override
    public final void onStateChanged(StateOwner p0, StateEvent event) {
        Object target = this.target;
        switch (this.switching_field) {
            case 0:
                // The target is cast to EventQueue and used as an Activity; each null check ends
                // the method quietly when there is no window or decor view.
                Activity activity = (EventQueue) target;
                int flag = EventQueue.FLAG;
                if (event == StateEvent.ON_STOP) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        View decor = window.peekDecorView();
                        if (decor != null) {
                            decor.cancelPendingInputEvents();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                EventQueue queue = (EventQueue) target;
                int flag2 = EventQueue.FLAG;
                if (event == StateEvent.ON_DESTROY) {
                    queue.dispatcher.callback = null;
                    // The view model store is cleared only when the destroy is not part of a
                    // configuration change, so retained state survives one.
                    if (!queue.isChangingConfigurations()) {
                        queue.getViewModelStore().clear();
                    }
                    FrameCallback frameCallback = queue.frameCallback;
                    Activity callbackActivity = frameCallback.activity;
                    // The frame callback is removed both as a posted runnable and as a draw
                    // listener on the decor view.
                    callbackActivity.getWindow().getDecorView().removeCallbacks(frameCallback);
                    callbackActivity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(frameCallback);
                    return;
                }
                return;
            default:
                StartStopState state = (StartStopState) target;
                // started follows start and stop events; any other event leaves it unchanged.
                if (event == StateEvent.ON_START) {
                    state.started = true;
                    return;
                } else if (event == StateEvent.ON_STOP) {
                    state.started = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
