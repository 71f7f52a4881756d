/*
 * Lets views subscribe to Wear gesture events, and report hints and consumed gestures, through a
 * GestureInputManager looked up once by initialize. When the platform lacks the gesture feature or
 * the lookup throws, gestureManager stays null, and every other method then does nothing or
 * returns false. addListener is the only method that calls initialize itself, so the others act
 * only after that has run. Registered consumers live in listenersByView, keyed first by view and
 * then by gesture id. removeListener unregisters one consumer and drops the view's entry once it
 * holds no more.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.google.wear.Sdk;
import com.google.wear.input.ForegroundGestureSubscriptionParams;
import com.google.wear.input.GestureInputManager;

import java.lang.invoke.VarHandle;
import java.util.LinkedHashMap;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class GestureController implements Store {
    /**
     * Maps each View to a ConsumerMap of gesture id to the GestureConsumer registered for it;
     * addListener creates a view's entry and removeListener deletes it when it becomes empty.
     */
    public final LinkedHashMap listenersByView = new LinkedHashMap();
    public GestureInputManager gestureManager;
    /**
     * Set even when the feature is missing or the lookup failed, so a failed lookup is never
     * retried and gestureManager stays null for good.
     */
    public boolean initialized;

    public final void initialize(Context context) {
        if (initialized) {
            return;
        }
        try {
            if (Sdk.hasApiFeature("com.google.wear.feature.GESTURE_DETECTION")) {
                Context applicationContext = context.getApplicationContext();
                Object wearManager = Sdk.getWearManager(applicationContext, GestureInputManager.class);
                // Calling getClass on a null manager throws a NullPointerException, which the
                // catch below absorbs, leaving gestureManager null.
                wearManager.getClass();
                this.gestureManager = (GestureInputManager) wearManager;
            }
        } catch (Throwable t) {
            // gesture support stays unavailable
        }
        initialized = true;
    }

    /**
     * Passes ruleId first and gestureId second to the manager; nothing happens before a manager
     * has been found.
     */
    public final void notifyConsumed(int gestureId, String ruleId) {
        GestureInputManager manager = this.gestureManager;
        if (manager != null) {
            manager.notifyGestureConsumed(ruleId, gestureId);
        }
    }

    public final void showHint(int gestureId, String ruleId) {
        GestureInputManager manager = this.gestureManager;
        // The hint is reported only for gestures the manager says are supported.
        if (manager != null && manager.isActionSupported(gestureId)) {
            GestureInputManager manager2 = this.gestureManager;
            if (manager2 != null) {
                manager2.notifyHintShown(ruleId, gestureId);
            }
        }
    }

    /**
     * True only when the gesture is both supported and enabled and the manager also agrees to show
     * the hint; the newer API also receives the ambient flag as an int, so isAmbient true is
     * passed as 1 and false as 0.
     */
    public final boolean shouldShowHint(String ruleId, int gestureId, boolean isAmbient) {
        GestureInputManager manager = this.gestureManager;
        boolean supportedAndEnabled = false;
        if (manager != null && manager.isActionSupported(gestureId)) {
            GestureInputManager manager2 = this.gestureManager;
            if (manager2 != null && manager2.isActionEnabled(gestureId)) {
                supportedAndEnabled = true;
            }
        }
        if (SdkChecks.isNewApi()) {
            if (!supportedAndEnabled) {
                return false;
            }
            GestureInputManager manager3 = this.gestureManager;
            if (manager3 == null || !manager3.shouldShowHint(ruleId, gestureId, isAmbient ? 1 : 0)) {
                return false;
            }
        } else {
            if (!supportedAndEnabled) {
                return false;
            }
            GestureInputManager manager4 = this.gestureManager;
            if (manager4 == null || !manager4.shouldShowHint(ruleId, gestureId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Registers callback for one gesture on one view, delivered on the main executor; returns
     * early without recording anything when the gesture is unsupported.
     */
    public final void addListener(View view, int gestureId, boolean allowAmbient, ActionHandler callback) {
        Context context = view.getContext();
        // Runs the one-time manager lookup here, so the first addListener is what enables gesture
        // support.
        initialize(context);
        GestureInputManager manager = this.gestureManager;
        if (manager == null || !manager.isActionSupported(gestureId)) {
            return;
        }
        LinkedHashMap map = this.listenersByView;
        Object consumers = map.get(view);
        if (consumers == null) {
            consumers = ListenerMapFactory.create();
            map.put(view, consumers);
        }
        ConsumerMap consumerMap = (ConsumerMap) consumers;

        GestureConsumer consumer = new GestureConsumer();
        consumer.callback = callback;
        consumer.gestureId = gestureId;
        // Orders the stores to callback and gestureId before the consumer is put into the map and
        // handed to the manager.
        VarHandle.storeStoreFence();

        // A second add for the same view and gesture unregisters the earlier consumer before
        // replacing this entry, so removeListener reaches the one still registered.
        Object previous = consumerMap.get(gestureId);
        if (previous != null) {
            manager.removeGestureEventListener((Consumer) previous);
        }
        consumerMap.put(gestureId, consumer);

        // Older APIs take the gesture ids and view directly; the newer one wraps them in
        // subscription params that also carry whether the gesture may fire in ambient mode.
        if (!SdkChecks.isNewApi()) {
            GestureInputManager manager2 = this.gestureManager;
            if (manager2 != null) {
                int[] gestureIds = {gestureId};
                Context appContext = view.getContext().getApplicationContext();
                Executor executor = appContext.getMainExecutor();

                // Registers the consumer just stored in the map, the same instance that
                // removeListener later looks up and unregisters.
                manager2.addGestureEventListener(gestureIds, view, executor, (Consumer) consumerMap.get(gestureId));
            }
        } else {
            GestureInputManager manager3 = this.gestureManager;
            if (manager3 != null) {
                int[] gestureIds = {gestureId};
                ForegroundGestureSubscriptionParams params = new ForegroundGestureSubscriptionParams.Builder(gestureIds, view).setAmbientSupported(allowAmbient).build();
                Context appContext = view.getContext().getApplicationContext();
                Executor executor = appContext.getMainExecutor();

                manager3.addGestureEventListener(params, executor, (Consumer) consumerMap.get(gestureId));
            }
        }
    }

    /**
     * Does not call initialize, so it returns early until a manager exists; it also returns when
     * the view or gesture was never registered.
     */
    public final void removeListener(View view, int gestureId) {
        GestureInputManager manager = this.gestureManager;
        if (manager == null || !manager.isActionSupported(gestureId)) {
            return;
        }
        LinkedHashMap map = this.listenersByView;
        ConsumerMap consumerMap = (ConsumerMap) map.get(view);
        Consumer consumer = consumerMap != null ? (Consumer) consumerMap.get(gestureId) : null;
        if (consumer == null) {
            return;
        }

        GestureInputManager manager2 = this.gestureManager;
        if (manager2 != null) {
            manager2.removeGestureEventListener(consumer);
        }
        // Reads the view's map again after unregistering and removes the gesture entry from it.
        ConsumerMap mapRemove = (ConsumerMap) map.get(view);
        if (mapRemove != null) {
            mapRemove.remove(gestureId);
        }
        ConsumerMap mapCheck = (ConsumerMap) map.get(view);
        // Drops the view's entry once its last gesture is gone, so listenersByView keeps no views
        // without consumers.
        if (mapCheck != null && mapCheck.size == 0) {
            map.remove(view);
        }
    }
}
