/*
 * Holds a task queue, a registry and a dispatcher lambda built once around this object and the
 * given action; the fence makes the lambda's fields written before it is published.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class SharedState {
    public final TaskQueue tasks = new TaskQueue(0);
    public final Registry registry = new Registry();
    public final TaskLambda dispatcher;

    public SharedState(ActionType action) {
        TaskLambda lambda = new TaskLambda(23);
        lambda.target = this;
        lambda.action = action;
        VarHandle.storeStoreFence();
        dispatcher = lambda;
    }
}
