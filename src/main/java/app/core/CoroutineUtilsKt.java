/*
 * Holds two helpers. One linearly blends a pair of floats between two positions of an array. The
 * other yields so that other coroutines can run: it re-dispatches the current continuation and
 * reports suspension. Under an unconfined dispatcher it may instead drain the thread's event loop
 * in place and return Unit.
 */
package app.core;

public abstract class CoroutineUtilsKt {
  public static final void lerpArray(final float[] output, final int outputStartOffset, final float[] input, final int inputStartOffset, final int inputEndOffset, final float fraction) {
      // Exactly two consecutive floats are written, so each offset needs one more element after
      // it. Fraction 0 copies the start pair and 1 copies the end pair; for example, 2 and 6 at
      // fraction 0.25 give 2*0.75+6*0.25 = 3.
      output[outputStartOffset] = input[inputStartOffset] * (1 - fraction) + input[inputEndOffset] * fraction;
      output[outputStartOffset + 1] = input[inputStartOffset + 1] * (1 - fraction) + input[inputEndOffset + 1] * fraction;
  }
  public static final Object yieldNow(final BaseContinuation getCallerFrame) {
    final CoroutineContextRef getContext = getCallerFrame.getContext();
      JobCanceller.ensureActive(getContext);
      final Continuation intercepted = ContinuationUtils.intercepted(getCallerFrame);
      DispatchedStep dispatched;
      if (!(intercepted instanceof DispatchedStep)) {
          dispatched = null;
      }
      else {
          dispatched = (DispatchedStep) intercepted;
      }
      Object o;
      // Without a dispatched continuation there is nothing to hand to a dispatcher, so the call
      // returns Unit at once.
      if (dispatched == null) {
          o = Unit.INSTANCE;
      }
      else {
          final Dispatcher m = dispatched.dispatcher;
          if (m.isDispatchNeeded(getContext)) {
              // The result and label are set before dispatch, so the resumed continuation
              // continues at step 1 with Unit as its result.
              dispatched.result = Unit.INSTANCE;
              dispatched.label = 1;
              m.dispatch(getContext, dispatched);
              o = CoroutineMarkers.COROUTINE_SUSPENDED;
          }
          else {
              // Even when no dispatch is needed, the dispatcher is called with a marker added to
              // the context. The marker's flag then tells whether an unconfined dispatcher took
              // the call.
              final YieldMarker yieldMarker = new YieldMarker();
              final CoroutineContextRef yieldContext = getContext.plus(yieldMarker);
              dispatched.result = Unit.INSTANCE;
              dispatched.label = 1;
              m.dispatch(yieldContext, dispatched);
              if (yieldMarker.dispatcherWasUnconfined) {
                  final SymbolRef unset = DispatchSymbols.UNSET;
                  final TaskLoop eventLoop = EventLoops.current();
                  final TaskQueue n = eventLoop.unconfinedQueue;
                  // An absent or empty unconfined queue means nothing else is waiting, so the
                  // yield has no effect and Unit is returned.
                  if (n != null ? n.isEmpty() : true) {
                      o = Unit.INSTANCE;
                  }
                  // the loop is already running: queue the task instead of running it here
                  else if (eventLoop.useCount >= 4294967296L) {
                      dispatched.result = Unit.INSTANCE;
                      dispatched.label = 1;
                      eventLoop.dispatchUnconfined(dispatched);
                      o = CoroutineMarkers.COROUTINE_SUSPENDED;
                  }
                  else {
                      // This thread runs the continuation itself, then processes unconfined events
                      // until none remain. The use count is raised first and lowered again on both
                      // the normal path and the rethrowing path.
                      eventLoop.incrementUseCount(true);
                      try {
                          dispatched.run();
                          while (eventLoop.processUnconfinedEvent()) {}
                      } catch (Throwable t) {
                          try {
                              // A throw from the run goes to handleFatalException. The error only
                              // leaves this method if that handler throws as well, and the count
                              // is lowered first.
                              dispatched.handleFatalException(t);
                          } catch (Throwable t2) {
                              eventLoop.decrementUseCount(true);
                              throw t2;
                          }
                      }
                      eventLoop.decrementUseCount(true);
                      o = Unit.INSTANCE;
                  }
              }
              else {
                  o = CoroutineMarkers.COROUTINE_SUSPENDED;
              }
          }
      }
      // Both Unit outcomes collapse to Unit here; only the suspension marker is passed back
      // unchanged.
      if (o == CoroutineMarkers.COROUTINE_SUSPENDED) {
          return o;
      }
      return Unit.INSTANCE;
  }
}
