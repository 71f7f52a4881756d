/*
 * Adapts one owner view to four different callbacks, chosen by kind. Kind 0 runs an action on the
 * view's looper thread. Kind 1 carries out a focus-move request. Kinds 2 and 3 return properties
 * of the view. The owner field is read on every call, so it must be assigned before invoke is
 * first called; the constructor leaves it null.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.VarHandle;

public final class CallbackAdapter implements Function1 {

    /**
     * Chooses the branch that invoke takes. 0 runs an action, 1 moves focus, 2 returns the
     * saved-state registry, and any other value returns the scroll-capture flag.
     */
    public final int kind;

    public AndroidComposeView owner;

    public CallbackAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        AndroidComposeView androidComposeView = this.owner;
        switch(i) {
            case 0:
                ActionType actionType = (ActionType) p0;
                AndroidComposeView.Companion companion = AndroidComposeView.Companion;
                Handler handler = androidComposeView.getHandler();
                Looper looper = handler != null ? handler.getLooper() : null;
                // When the caller is already on the view's looper, the action runs at once.
                // Otherwise it is posted to the view's handler. If the view has no handler, the
                // action is neither run nor queued.
                if (looper == Looper.myLooper()) {
                    actionType.invoke();
                } else {
                    Handler handler2 = androidComposeView.getHandler();
                    if (handler2 != null) {
                        PostedAction postedAction = new PostedAction(2);
                        postedAction.action = actionType;
                        // Publishes the action field before the runnable is handed to another
                        // thread, so that thread reads a filled-in PostedAction.
                        VarHandle.storeStoreFence();
                        handler2.post(postedAction);
                    }
                }
                return unit;
            case 1:
                FocusMoveRequest request = (FocusMoveRequest) p0;
                AndroidComposeView.Companion companion2 = AndroidComposeView.Companion;
                FocusController focusController = androidComposeView.getFocusOwner();
                int direction = request.direction;
                FocusControllerImpl controller = (FocusControllerImpl) focusController;
                FocusHost host = controller.host;
                ResolvedValue resolvedValue = controller.activeTarget();
                // A search starts only when there is no active target, the target is detached, or
                // u(direction) returns false.
                if (resolvedValue == null || !resolvedValue.attached || !((AndroidComposeView) host).u(direction)) {
                    NodeHolder nodeHolder = new NodeHolder();
                    nodeHolder.element = Boolean.FALSE;
                    ResolvedValue resolvedValue2 = controller.activeTarget();
                    ResultValue resultValue = host.getEmbeddedViewFocusRect();
                    ArgCaseLambda argCaseLambda = new ArgCaseLambda(2);
                    argCaseLambda.source = nodeHolder;
                    argCaseLambda.argument = direction;
                    VarHandle.storeStoreFence();
                    Boolean bool = controller.searchFocus(direction, resultValue, argCaseLambda);
                    // The search reported success and the active target moved, so the move is
                    // complete.
                    if (ComposeUtils.areEqual(bool, Boolean.TRUE) && resolvedValue2 != controller.activeTarget()) {
                        return unit;
                    }
                    // Every path through this branch returns unit. isSupportedShape is called only
                    // for its effect, when the search and the callback's flag did not both report
                    // true.
                    if (bool != null && nodeHolder.element != null && (!bool.booleanValue() || !((Boolean) nodeHolder.element).booleanValue())) {
                        ComposeUtils.isSupportedShape(direction);
                        return unit;
                    }
                    return unit;
                }
                return unit;
            case 2:
                OwnerRequest ownerRequest = (OwnerRequest) p0;
                // The argument is not used. Only the owner is consulted.
                return androidComposeView.getSavedStateRegistry();
            default:
                OwnerRequest ownerRequest2 = (OwnerRequest) p0;
                return androidComposeView.getScrollCaptureInProgress();
        }
    }
}
