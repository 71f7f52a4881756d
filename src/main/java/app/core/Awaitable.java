/*
 * Extends a coroutine job with an await that receives a resume callback.
 */
package app.core;

public interface Awaitable extends CoroutineJob {
    Object await(ResumeCallback callback);
}
