package app.core;

public interface ValueCollector{
  /**
   * Takes the flow collector and the caller's continuation.
   */
  Object collect(FlowCollector flowCollector,Continuation continuation);
}
