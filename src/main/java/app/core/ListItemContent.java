/*
 * Adapts a content lambda that takes an item so it can be called by index: given an item scope and
 * an index, it looks up items.get(index) and passes that item to content, unless the composer lets
 * the call be skipped.
 */
package app.core;

import java.util.List;

public final class ListItemContent implements Function4Like {
   public final Function4Like content;
   public final List items;

   public ListItemContent(Function4Like content, List items) {
      this.content = content;
      this.items = items;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
      ColumnScope lazyItemScope = (ColumnScope)p1;
      int index = ((Number)p2).intValue();
      ComposableOwner composer = (ComposableOwner)p3;
      int changed = ((Number)p4).intValue();
      int dirty;
      // If the caller did not report the scope's state (both bits of 6 clear), the composer is
      // asked: 4 means changed and 2 means unchanged. The index is handled the same way in bits
      // 0x30, with 32 for changed and 16 for unchanged.
      if ((changed & 6) == 0) {
         dirty = (((DefaultInfo)composer).changed(lazyItemScope) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composer.changedInt(index) ? 32 : 16;
      }

      // Skipping is possible only when dirty & 0x93 equals 146 (0x80, 0x10 and 0x02 set, bit 1
      // clear). Example: a changed value of 0 with both inputs unchanged gives dirty 18, and 18 &
      // 0x93 is 18, so the body runs.
      boolean shouldRun = (dirty & 0x93) != 146;
      DefaultInfo composerImpl = (DefaultInfo)composer;
      if (composerImpl.shouldExecute(dirty & 1, shouldRun)) {
         // An index outside items throws here.
         Object item = this.items.get(index);
         // Only the scope bits (0xe) are passed on, because content receives the item instead of
         // the index.
         this.content.invoke(lazyItemScope, item, composerImpl, dirty & 0xe);
      } else {
         composerImpl.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
