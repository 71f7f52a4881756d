/*
 * Action whose getTimeout runs the wrapped block on each call and then always returns -1.
 */
package app.core;

public final class LambdaAction extends BaseAction {
    public final ActionType block;

    public LambdaAction(String id, boolean cancellable, ActionType block) {
        super(id, cancellable);
        this.block = block;
    }

    @Override
    public final long getTimeout() {
        this.block.invoke();
        return -1L;
    }
}
