/*
 * Holds one DispatcherRef, using CoroutineKeyHolder.defaultDispatcher instead of the argument when
 * bit 1 of the mask is set, which is what the no-argument constructor passes.
 */
package app.core;

public final class DispatcherHolder2 implements DispatcherSource {
   public final DispatcherRef dispatcher;

   public DispatcherHolder2(DispatcherRef dispatcher) {
      this.dispatcher = dispatcher;
      CoroutineLauncher.listOf(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
   }

   public DispatcherHolder2() {
      this(null, 1, null);
   }

   public DispatcherHolder2(DispatcherRef dispatcher, int mask, DefaultConstructorMarker marker) {
      // Mask 1 discards the passed dispatcher; mask 0 keeps it.
      this((mask & 1) != 0 ? CoroutineKeyHolder.defaultDispatcher : dispatcher);
   }
}
