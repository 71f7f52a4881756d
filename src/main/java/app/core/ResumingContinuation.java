/*
 * Runs a suspend step that resumes the held continuation with Unit. If that throws, the failure is
 * reported through resumeWith and then thrown again.
 */
package app.core;

public final class ResumingContinuation extends SuspendContinuation {
    public Continuation result;

    @Override
    public final void invokeSuspend() {
        Continuation cont = this.result;

        try {
            // The stored continuation is unwrapped before being resumed with Unit.
            Continuation unwrapped = ParcelReader.unwrap(cont);
            int marker = CoroutineResult.marker;
            Resumer.resume(Unit.INSTANCE, unwrapped);
        } catch (Throwable e) {
            int marker = CoroutineResult.marker;
            // The failure is reported to this continuation first and then rethrown, so the caller
            // still sees the exception.
            resumeWith(new CoroutineFailure(e));
            throw e;
        }
    }

    public ResumingContinuation(CoroutineContextRef context, boolean unintercepted, boolean suppressible) {
        super(context, unintercepted, suppressible);
    }
}
