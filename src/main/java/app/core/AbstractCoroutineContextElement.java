package app.core;

public abstract class AbstractCoroutineContextElement implements Item {
   public final ContextKey key;

   public AbstractCoroutineContextElement(ContextKey key) {
      this.key = key;
   }

   @Override
   public final CoroutineContextRef plus(CoroutineContextRef context) {
      return ComposeUtils.addElement(context, this);
   }

   @Override
   public final ContextKey getKey() {
      return this.key;
   }

   @Override
   public final Object fold(Object initial, Function2 operation) {
      return ComposeUtils.foldElement(this, initial, operation);
   }

   @Override
   public CoroutineContextRef minusKey(ContextKey key) {
      return ComposeUtils.withoutKey(this, key);
   }

   @Override
   public Item get(ContextKey key) {
      return ComposeUtils.getElementOrNull(this, key);
   }
}
