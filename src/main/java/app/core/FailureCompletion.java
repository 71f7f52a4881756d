/*
 * Completes the failure path of a ResultHandler. resultHandler must be set before handleFailure
 * runs.
 */
package app.core;

public final class FailureCompletion extends CompletionBase {
    public ResultHandler resultHandler;

    @Override
    public final boolean isCancellable() { return true; }

    @Override
    public final void handleFailure(Throwable cause) {
        ResultHandler coord = resultHandler;

        // The failure passed on is built from getResult() wrapped by the handler.
        Throwable failure = coord.wrapFailure(getResult());
        boolean handled = false;
        // A pending handler first offers the failure to its continuation, which must be a
        // FailureHandler. getClass() makes a null continuation throw here.
        if (coord.isPending()) {
            Continuation cont = coord.continuation;
            cont.getClass();
            handled = ((FailureHandler) cont).handle(failure);
        }

        // Only an unhandled failure is recorded. The handler is finished once that leaves it no
        // longer pending.
        if (!handled) {
            coord.fail(failure);

            if (!coord.isPending()) {
                coord.finish();
            }
        }
    }

}
