/*
 * A no-argument action that launches a coroutine in scope, running a GestureRunnable over
 * callback. Type 0 passes 0 to the runnable and any other type passes 1.
 */
package app.core;

public final class ScopedLaunchAction implements ActionType {
    public final int type;
    /**
     * scope and callback must be set before invoke, which reads them at call time.
     */
    public CoroutineScopeRef scope;
    public GestureController2 callback;

    public ScopedLaunchAction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0:
                CoroutineScopeRef scope = this.scope;
                GestureController2 callback = this.callback;
                CoroutineLauncher.launch(scope, null, null, new GestureRunnable(callback, null, 0), 3);
                return unit;
            default:
                CoroutineScopeRef scope2 = this.scope;
                GestureController2 callback2 = this.callback;
                CoroutineLauncher.launch(scope2, null, null, new GestureRunnable(callback2, null, 1), 3);
                return unit;
        }
    }
}
