/*
 * Node that passes hardware key events to an optional handler function and returns whether that
 * handler consumed them. Pre-IME events are never consumed.
 */
package app.core;

import android.view.KeyEvent;

import java.lang.invoke.VarHandle;

public final class KeyEventHandler extends NodeLink implements KeyEventCallback {
   public KeyEventFunction keyHandler;

   @Override
   public final boolean onKeyPreIme(KeyEvent event) {
      return false;
   }

   @Override
   public final boolean handleKeyEvent(KeyEvent event) {
      KeyEventFunction handler = this.keyHandler;
      if (handler != null) {
         KeyEventHolder holder = new KeyEventHolder();
         holder.event = event;
         // The store-store fence publishes the event field before the holder reaches the handler.
         VarHandle.storeStoreFence();
         return (Boolean)handler.invoke(holder);
      }

      return false;
   }
}
