/*
 * Produces a result on each invoke, taking the branch fixed by the constructor's kind. Kind 0
 * returns the source ratio minus offset, floored at zero. Any other kind builds ScrollbarMetrics
 * from four values: the range state's position, a cached thumb fraction that is reduced at a
 * scroll limit, the offset, and the visibility alpha. The caller must set source and offset before
 * invoke, and source must match the kind or the cast throws.
 */
package app.core;

public final class AnimatedFloatSupplier implements ActionType {
   public float offset;
   public Object source;
   public final int kind;

   public AnimatedFloatSupplier(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      float result = 0.0F;
      switch (kind) {
         case 0: {
            ValueSource valueSource = (ValueSource)this.source;
            float offset = this.offset;
            float remaining = valueSource.currentRatio() - offset;
            // For example, ratio 0.4 and offset 0.6 give -0.2, so 0.0 is returned. A NaN
            // difference fails the < test and is returned unchanged.
            return !(remaining < 0.0F) ? remaining : result;
         }
         default: {
            RangeSource rangeSource = (RangeSource)this.source;
            float offset = this.offset;
            RangeState state = rangeSource.initialState;
            RangeInfo info = state.getInfo();
            float position;
            if (!info.getItems().isEmpty()) {
               float span = RangeSource.getSpan(info);
               float start = RangeSource.getOffset(info);
               float extent = info.getSize() - start + span;
               // This guards the division: with no items or a zero extent, position stays 0.
               if (extent != 0.0F) {
                  position = span / extent;
               } else {
                  position = 0.0F;
               }
            } else {
               position = 0.0F;
            }

            RangeInfo current = state.getInfo();
            ScrollLimits limits = state.scrollLimits;
            if (!current.getItems().isEmpty()) {
               // The fraction is recomputed only when the size changes and is held in 0.3..0.7.
               // For example, offset 80, span 20 and size 100 give (80 - 20) / 100 = 0.6.
               if (rangeSource.lastSize != current.getSize()) {
                  rangeSource.lastSize = current.getSize();
                  float span = RangeSource.getSpan(current);
                  rangeSource.thumbFraction = FloatRanges.coerceIn((RangeSource.getOffset(current) - span) / current.getSize(), 0.3F, 0.7F);
               }

               result = rangeSource.thumbFraction;
               DragTracker tracker = rangeSource.dragTracker;
               Float velocity;
               if (tracker != null) {
                  int size = tracker.size;
                  // y component of the packed offset, relative to the tracked size
                  velocity = size != 0 ? Float.intBitsToFloat((int)(((PackedOffset)tracker.offset.getValue()).packedValue & 0xffffffffL)) / size
                        : 0.0F;
               } else {
                  velocity = null;
               }

               boolean dragging = rangeSource.dragging;
               Easing easing = ScrollbarAnimations.easing;
               // The result shrinks only while not dragging and while the signed value points at a
               // side that cannot scroll further. Its magnitude is capped at 1 before easing,
               // scaled by 0.1 and subtracted, and the result is clamped to 0..1.
               if (velocity != null && !dragging && (velocity < 0.0F && !limits.canScrollBackward() || velocity > 0.0F && !limits.canScrollForward())) {
                  Easing overscrollEasing = ScrollbarAnimations.easing;
                  float abs = Math.abs(velocity.floatValue());
                  result = FloatRanges.coerceIn(result - overscrollEasing.transform(abs > 1.0F ? 1.0F : abs) * 0.1F, 0.0F, 1.0F);
               }
            }

            float alpha = rangeSource.visibility.getFloatValue();
            return new ScrollbarMetrics(position, result, offset, alpha);
         }
      }
   }
}
