/*
 * Base dispatcher whose subclasses name their dispatch thread. Delayed resumes go to the shared
 * FallbackExecutor instance.
 */
package app.core;

public abstract class MainThreadDispatcher extends TaskQueueDispatcher {
  public abstract Thread getDispatchThread();

  public void scheduleResume(long timeoutMillis, EventLoopBase.DelayedTask continuation) {
    FallbackExecutor.INSTANCE.schedule(timeoutMillis, continuation);
  }
}
