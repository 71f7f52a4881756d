/*
 * A coroutine context element under the shared Key that carries a composition owner. It reports
 * the owner's activity, returns the owner's collected frames and checks errors against a task
 * built for the given value. get, minusKey, fold and plus delegate to ComposeUtils helpers.
 */
package app.core;

import java.lang.invoke.VarHandle;
import java.util.List;

public final class SuspendHolder implements CompositionErrorSource,FrameProvider, KeyedItem {
  public final ComposableOwner owner;
  public static final Key Key;
  public final boolean handleError(final Throwable t, final Object o) {
    final TaskLambda lock = new TaskLambda(10);
    lock.receiver = this;
    lock.argument=o;
    // The fence orders the writes to the task's fields before it is handed on, so a receiving
    // thread sees receiver and argument set.
    VarHandle.storeStoreFence();
    return CommonUtils.shouldRethrow(t, lock);
  } @Override public final boolean isActive() {
      return this.owner.isActive();
  } public static final class Key implements ContextKey {public Key(final ParamHolder defaultConstructorMarker) {} @Override public final String toString(){return "CompositionErrorContext";}}  @Override public final CoroutineContextRef minusKey(final ContextKey key) {return ComposeUtils.withoutKey(SuspendHolder.this, key);}  @Override public final Object fold(final Object o, final Function2 function2) {
      return ComposeUtils.foldContext(this, o, function2);
  }  @Override public final List framesAt(final Integer n) {
      // The index argument is ignored; every call returns the owner's full frame list.
      return this.owner.collectFrames();
  }  @Override public final KeyedItem get(final ContextKey key) {
      return ComposeUtils.getElementOrNull(this, key);
  }  @Override public final ContextKey getKey() {return SuspendHolder.Key;}  @Override public final CoroutineContextRef plus(final CoroutineContextRef coroutineContextRef) {
      return ComposeUtils.addElement(coroutineContextRef, SuspendHolder.this);
  }
  
  public SuspendHolder(final ComposableOwner owner) {
      this.owner = owner;
  }
  
  static {
      Key = new Key(null);
  }
}
