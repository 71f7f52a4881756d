/*
 * Continuation frame that, on resume, stores the result and sets the sign bit of label while
 * leaving its lower bits unchanged. It then re-enters owner.run with a null first argument and
 * itself.
 */
package app.core;

public final class StateMachine extends ContinuationImpl {
  public Object result;
  public int label;

  public final StateOwner owner;

  public StateMachine(StateOwner owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label |= Integer.MIN_VALUE;
    return owner.run(null, this);
  }
}
