/*
 * Base for a coroutine context element that carries its own key. Every context operation (plus,
 * fold, minusKey, get) is handed to the Element interface's default implementations, so a subclass
 * only has to pass its key to the constructor.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class AbstractCoroutineContextElement implements CoroutineContext.Element {
   public final CoroutineContext.Key key;

   public AbstractCoroutineContextElement(CoroutineContext.Key key) {
      this.key = key;
   }

   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      return CoroutineContext.Element.DefaultImpls.plus(this, context);
   }

   @Override
   public final CoroutineContext.Key getKey() {
      return this.key;
   }

   @Override
   public final Object fold(Object initial, Function2 operation) {
      return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
   }

   /**
    * Unlike plus and fold, this method and get are not final, so subclasses may override key
    * removal and lookup.
    */
   @Override
   public CoroutineContext minusKey(CoroutineContext.Key key) {
      return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
   }

   @Override
   public CoroutineContext.Element get(CoroutineContext.Key key) {
      return CoroutineContext.Element.DefaultImpls.get(this, key);
   }
}
