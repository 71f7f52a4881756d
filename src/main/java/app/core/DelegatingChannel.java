/*
 * Channel that forwards send, receive, close, offer and iteration to a wrapped delegate, while the
 * ChannelBase parent keeps the job state. Cancelling cancels the delegate first and then runs this
 * object's own onCancelled.
 */
package app.core;

import java.util.concurrent.CancellationException;

public class DelegatingChannel extends ChannelBase implements ChannelApi {
   public final ChannelApi delegate;

   /**
    * initParentJob and active are passed to ChannelBase unchanged; all channel work is done by the
    * delegate.
    */
   public DelegatingChannel(CoroutineContextRef context, ChannelApi delegate, boolean initParentJob, boolean active) {
      super(context, initParentJob, active);
      this.delegate = delegate;
   }

   @Override
   public final boolean close(Throwable cause) {
      return this.delegate.close(cause);
   }

   @Override
   public final void invokeOnClose(InvokeOnCloseHandler handler) {
      this.delegate.invokeOnClose(handler);
   }

   @Override
   public final Object send(Object element, Continuation continuation) {
      return this.delegate.send(element, continuation);
   }

   @Override
   public final void cancel(CancellationException cause) {
      // A second cancel does nothing. A null cause is replaced with a cancellation exception that
      // carries cancelMessage() and this channel.
      if (this.isCancelled()) {
         return;
      }

      CancellationException exception = cause;
      if (cause == null) {
         exception = new ChannelCancellationException(this.cancelMessage(), (Throwable)null, this);
      }

      this.cancelInternal(exception);
   }

   @Override
   public final void cancelInternal(CancellationException cause) {
      // The delegate is cancelled before onCancelled runs, so onCancelled sees the delegate
      // already cancelled.
      this.delegate.cancel(cause);
      this.onCancelled(cause);
   }

   @Override
   public final Object receive() {
      return this.delegate.receive();
   }

   @Override
   public final Object offer(Object element) {
      return this.delegate.offer(element);
   }

   @Override
   public final ChannelIterator iterator() {
      return this.delegate.iterator();
   }

   @Override
   public final Object selectSend(SelectBuilder select) {
      Object result = this.delegate.selectSend(select);
      CoroutineIntrinsics suspended = CoroutineIntrinsics.COROUTINE_SUSPENDED;
      return result;
   }

   @Override
   public final boolean isClosedForSend() {
      return this.delegate.isClosedForSend();
   }

   @Override
   public final Object receiveCatching(CoroutineBase continuation) {
      return this.delegate.receiveCatching(continuation);
   }
}
