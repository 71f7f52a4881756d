package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface ValueCollector{
  /**
   * Takes the flow collector and the caller's continuation.
   */
  Object collect(FlowCollector flowCollector,Continuation continuation);
}
