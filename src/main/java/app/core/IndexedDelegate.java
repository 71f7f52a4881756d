/*
 * Wraps a layout source so that placing it first records its index on the owning IndexHost, then
 * places the inner source. The host's index is then selected if the host's state has no pending
 * value. Width, height, attributes, text style, font metrics and layout all come from the separate
 * source object, not from inner.
 */
package app.core;

import java.util.Map;

public final class IndexedDelegate implements LayoutSource {
   public final IndexHost owner;
   public final int index;
   public final LayoutSource inner;
   public final LayoutSource source;

   public IndexedDelegate(LayoutSource source, IndexHost owner, int index, LayoutSource inner) {
      this.owner = owner;
      this.index = index;
      this.inner = inner;
      this.source = source;
   }

   @Override
   public final void place() {
      int index = this.index;
      IndexHost owner = this.owner;
      owner.currentIndex = index;
      inner.place();
      // owner.currentIndex is read again after inner.place(), so any change made during placing is
      // what gets selected.
      if (owner.state.pending == null) {
         owner.setSelectedIndex(owner.currentIndex);
      }
   }

   @Override
   public final int getWidth() {
      return this.source.getWidth();
   }

   @Override
   public final int getHeight() {
      return this.source.getHeight();
   }

   @Override
   public final Map getAttributes() {
      return this.source.getAttributes();
   }

   @Override
   public final StyleFunction getTextStyle() {
      return this.source.getTextStyle();
   }

   @Override
   public final LayoutFunction getFontMetrics() {
      return this.source.getFontMetrics();
   }

   @Override
   public final LayoutFunction getLayout() {
      return this.source.getLayout();
   }
}
