/*
 * Continuation for ViewHost.execute that keeps its locals in fields between suspensions and
 * records in label where to resume.
 */
package app.core;

public final class ContinuationWrapper extends ContinuationImpl {
  public ViewHost context;
  public StateHolder dispatcher;
  public CoroutineBase dispatcherOrContext;
  public Object inferenceIC;
  public int label;
  public final ViewHost owner;

  public ContinuationWrapper(ViewHost viewHost, Continuation continuation) {
    super(continuation);
    this.owner = viewHost;
  }


  @Override
  public final Object invokeSuspend(Object obj) {
    // Holds the result passed in on resume, which execute reads.
    this.inferenceIC = obj;
    // Setting the sign bit tells execute that this is a resume, so it reuses this continuation.
    this.label |= Integer.MIN_VALUE;
    return ViewHost.execute(this.owner, null, null, this);
  }
}
