/*
 * Answers false from childCancelled for every throwable; everything else comes from BaseJob with
 * the given CoroutineJob.
 */
package app.core;

public final class ErrorSuppressor extends BaseJob {
    @Override // app.core.BaseJob
    public final boolean childCancelled(Throwable th) {
        return false;
    }

    public ErrorSuppressor(CoroutineJob coroutineJob) {
        super(coroutineJob);
    }
}
