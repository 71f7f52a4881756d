/*
 * Continuation that stores the resumed result and re-enters SuspendOwner.run with itself.
 */
package app.core;

public final class ResultContinuation extends ContinuationImpl {
   public final SuspendOwner owner;
   public Object result;
   public int label;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit while the lower bits keep the resume point.
      this.label |= Integer.MIN_VALUE;
      return this.owner.run(this);
   }

   public ResultContinuation(SuspendOwner owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }
}
