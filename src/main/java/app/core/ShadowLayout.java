/*
 * Computes geometry for a thumb shadow from a packed size. The constructor converts fixed dp
 * dimensions to pixels once. Then updateSize derives progress, offsets and a clipped bounds
 * rectangle, which it publishes through an observable. The fields other than bounds are left over
 * from the most recent accepted size.
 */
package app.core;

public final class ShadowLayout
{
    public float arcStart;
    public final ObservableValue bounds;
    public final ConstraintCallback density;
    public final float endPadding;
    public final float gap;
    public PathEffectDefaults lastSize;
    public float offsetX;
    public float offsetY;
    public float progress;
    public final float startPadding;
    public final float thumbSize;
    
    public ShadowLayout(final ConstraintCallback density) {
        this.density = density;
        ThumbDimensions.INSTANCE.getClass();
        this.thumbSize = density.toPx(ThumbDimensions.SIZE);
        this.startPadding = density.toPx(TrackDimensions.START_PADDING);
        this.endPadding = density.toPx(TrackDimensions.END_PADDING);
        this.gap = density.toPx(TrackDimensions.GAP);
        this.bounds = JobCanceller.stateOf(new ResultValue(0.0f, 0.0f, 0.0f, 0.0f));
    }
    
    /**
     * The low 32 bits of n hold one float dimension and the high 32 bits hold the other. A size
     * equal to the last one, or a low half that is 0 or NaN, leaves all state unchanged.
     */
    public final void updateSize(final long n) {
        final PathEffectDefaults lastSize = this.lastSize;
        // With no previous size there is nothing to compare, so the new size is always processed.
        if (lastSize == null) {
            final PathEffect2 companion = PathEffectDefaults.Companion;
        }
        else if (n == lastSize.packedValue) {
            return;
        }
        final int n2 = (int)(0xFFFFFFFFL & n);
        if (Float.intBitsToFloat(n2) == 0.0f) {
            return;
        }
        if (Float.isNaN(Float.intBitsToFloat(n2))) {
            return;
        }
        this.lastSize = PathEffectDefaults.fromPacked(n);
        // Progress is 1 minus the low half divided by thumbSize, clamped at 0. For example, with
        // thumbSize 40, a low half of 30 gives 0.25, and a low half of 50 gives -0.25, which is
        // clamped to 0.
        float n3 = 1.0f - Float.intBitsToFloat(n2) / this.thumbSize;
        if (n3 < 0.0f) {
            n3 = 0.0f;
        }
        this.progress = n3;
        final float endPadding = this.endPadding;
        final float thumbSize = this.thumbSize;
        this.offsetY = CoroutineRunner.lerp((Float.intBitsToFloat(n2) - thumbSize) * 1.42f + endPadding, Float.intBitsToFloat(n2), this.progress);
        final int n4 = (int)(n >> 32);
        final float n5 = Float.intBitsToFloat(n4) / 2.0f;
        final float startPaddingDp = TrackDimensions.START_PADDING;
        final float startPadding = this.startPadding;
        // This is a circle chord. With r equal to half the high half and d = r - startPadding -
        // offsetY/2, the code takes sqrt(r² - d²). arcStart is then r minus that root, plus gap.
        final float arcStart = (float)Math.sqrt(n5 * n5 - (Float.intBitsToFloat(n4) / 2.0f - startPadding - this.offsetY / 2.0f) * (Float.intBitsToFloat(n4) / 2.0f - startPadding - this.offsetY / 2.0f));
        this.arcStart = Float.intBitsToFloat(n4) / 2.0f - arcStart + this.gap;
        this.offsetX = Float.intBitsToFloat(n2) - this.offsetY / 2.0f;
        final ResultValue bounds = new ResultValue(this.arcStart, 0.0f, Float.intBitsToFloat(n4) - this.arcStart, Float.intBitsToFloat(n2));
        final float offsetX = this.offsetX;
        final float a = bounds.left;
        final float c = bounds.right;
        final float n6 = (a + c) / 2.0f;
        final float b2 = bounds.top;
        final float d = bounds.bottom;
        final float n7 = (b2 + d) / 2.0f;
        // Horizontal half-width about the center is reduced by offsetX and floored at 0; the
        // vertical extent is kept whole. For example, with left 10, right 90 and offsetX 15:
        // center 50, half-width 40 becomes 25, giving 25 to 75.
        float n8 = (c - a) / 2.0f - offsetX;
        if (n8 < 0.0f) {
            n8 = 0.0f;
        }
        float n9 = (d - b2) / 2.0f - 0.0f;
        if (n9 < 0.0f) {
            n9 = 0.0f;
        }
        this.bounds.setValue(new ResultValue(n6 - n8, n7 - n9, n6 + n8, n7 + n9));
    }
}
