/*
 * Runs ViewTransitions.collectSharedNames with both targets' views, the flag and the callback; all
 * four fields must be set before run.
 */
package app.core;

public final class DeferredTask implements Runnable {
   public ObjectArrayMap callback;
   public boolean flag;
   public TransitionTarget first;
   public TransitionTarget second;

   @Override
   public final void run() {
      ViewTransitions.collectSharedNames(this.first.view, this.second.view, this.flag, this.callback);
   }
}
