/*
 * Callback that takes a ConstraintListener, resets it through Errors.reset with false, calls
 * refresh on the owner, then calls onComplete on the listener and returns wz4.a.
 */
package app.core;

import app.core.dh1;
import app.core.wz4;

public final class CallbackAction implements dh1 {

    public final int kind;

    public CallbackAction(int kind) {
        this.kind = kind;
    }

    /**
     * Assigned after construction; it has to be set before invoke, which dereferences it without a
     * check.
     */
    public ActionOwner owner;

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        wz4 unit = wz4.a;
        ActionOwner owner = this.owner;
        ConstraintListener listener = (ConstraintListener) arg;
        // Every kind, 0 or any other, runs the same three steps in the same order.
        switch (kind) {
            case 0:
                Errors.reset(listener, false);
                owner.refresh();
                listener.onComplete();
                break;
            default:
                Errors.reset(listener, false);
                owner.refresh();
                listener.onComplete();
        }

        return unit;
    }
}
