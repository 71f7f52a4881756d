/*
 * Handles a Status callback for a pending result; the meaning depends on kind. Kind 0 removes the
 * pending result from its tracker's pending collection. Any other kind settles a
 * TaskCompletionSink: on success it takes the finished result exactly once and passes its value
 * on. On failure it passes an exception built from the status.
 */
package app.core;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.concurrent.TimeUnit;

public final class ResultConsumer {
    public BasePendingResult pendingResult;
    public Object owner;
    public final int kind;

    public ResultConsumer(int i) {
        this.kind = i;
    }

    public final void onResult(Status status) {
        switch (this.kind) {
            case 0: {
                ((PendingResultTracker) this.owner).pending.remove(this.pendingResult);
                return;
            }
            default: {
                TaskCompletionSink sink = (TaskCompletionSink) this.owner;
                if (status.isSuccess()) {
                    BasePendingResult result = (StatusPendingResult) this.pendingResult;
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    // Fails if the result's g flag is already set; the lock below sets g after
                    // taking e.
                    WorkResults.checkState("Result has already been consumed.", !result.g);
                    // Non-blocking poll: fail the result if it is not ready yet.
                    try {
                        if (!result.b.await(0L, timeUnit)) {
                            result.forceFailureUnlessReady(Status.RESULT_TIMEOUT);
                        }
                    } catch (InterruptedException unused) {
                        result.forceFailureUnlessReady(Status.RESULT_INTERRUPTED);
                    }
                    // After the poll the result must be ready, either finished or forced to fail.
                    WorkResults.checkState("Result is not ready.", result.isReady());
                    ApiResult apiResult;
                    // The flag and readiness are checked again under result.a, so if two callers
                    // get here only one can take e. Clearing e and setting g marks the result as
                    // consumed.
                    synchronized (result.a) {
                        WorkResults.checkState("Result has already been consumed.", !result.g);
                        WorkResults.checkState("Result is not ready.", result.isReady());
                        apiResult = result.e;
                        result.e = null;
                        result.g = true;
                    }
                    // Swaps d to null. If it held a value, PendingResultHooks.onReleased runs.
                    // Both branches require apiResult to be non-null.
                    if (result.d.getAndSet(null) == null) {
                        WorkResults.checkNotNull(apiResult);
                    } else {
                        PendingResultHooks.onReleased();
                        WorkResults.checkNotNull(apiResult);
                    }
                    // The taken result must be a ResultWrapper; its value completes the sink.
                    sink.setResult(((ResultWrapper) apiResult).value);
                } else {
                    // A status with a non-null l becomes a ResolvableStatusException, and any
                    // other becomes a StatusException.
                    sink.setException(status.l != null ? new ResolvableStatusException(status) : new StatusException(status));
                }
                return;
            }
        }
    }
}
