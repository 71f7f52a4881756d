/*
 * Draws subclass content through onDraw, and uses an offscreen Layer only when a changed alpha or
 * color filter must be applied and the subclass declines to apply it itself. draw compares the
 * requested alpha and filter with the values cached from the previous call, creating or updating
 * the layer only on change. It then refreshes the cached layout direction and calls clipRect with
 * the canvas size minus the packed size. Next it runs onDraw, either directly or while the canvas
 * records into the layer. Last it repeats clipRect with negated extents, on normal return and
 * before rethrowing a failure.
 */
package app.core;

public abstract class PainterDelegate
{
    /**
     * Created on first need and kept afterward, even when hasLayer turns false, so later alpha or
     * filter changes reuse the same object.
     */
    public Layer layer;
    /**
     * Set by whichever of the alpha or color-filter steps last ran in draw; it alone decides
     * whether onDraw is recorded into the layer.
     */
    public boolean hasLayer;
    public ColorFilterValue colorFilter;
    /**
     * Alpha from the previous draw, starting at 1, so a first draw at full opacity skips the alpha
     * step entirely.
     */
    public float alpha;
    /**
     * Starts as Ltr and is replaced by the draw scope's direction whenever a draw sees a different
     * one.
     */
    public CoordinatorHolder layoutDirection;
    
    public PainterDelegate() {
        this.alpha = 1.0f;
        this.layoutDirection = CoordinatorHolder.Ltr;
        new SwitchLambda(this, 5);
    }
    
    /**
     * Returning true means the subclass applied the alpha itself and no layer is touched; the base
     * returns false, forcing the layer path.
     */
    public boolean applyAlpha(final float n) {
        return false;
    }
    
    /**
     * Called from draw, either directly or while the canvas records into the layer when hasLayer
     * is set.
     */
    public abstract void onDraw(final DrawOps p0);
    
    /**
     * Same contract as applyAlpha, for color filters; a true result leaves the layer and hasLayer
     * unchanged.
     */
    public boolean applyColorFilter(final ColorFilterValue colorFilterValue) {
        return false;
    }
    
    public final void draw(final DrawOps drawOps, final long n, final float alpha, final ColorFilterValue colorFilterValue) {
        // Only a changed alpha triggers work, so repeated draws at the same alpha keep the current
        // layer state.
        if (this.alpha != alpha) {
            if (!this.applyAlpha(alpha)) {
                Layer layer = this.layer;
                // Full opacity needs no layer, so an existing layer is reset to alpha 1 and marked
                // unused rather than discarded.
                if (alpha == 1.0f) {
                    if (layer != null) {
                        layer.setAlpha(alpha);
                    }
                    this.hasLayer = false;
                }
                else {
                    if (layer == null) {
                        layer = new Layer();
                        this.layer = layer;
                    }
                    layer.setAlpha(alpha);
                    this.hasLayer = true;
                }
            }
            this.alpha = alpha;
        }
        if (!ComposeUtils.areEqual(this.colorFilter, colorFilterValue)) {
            if (!this.applyColorFilter(colorFilterValue)) {
                Layer layer = this.layer;
                // A null filter clears the layer's filter and marks the layer unused; a non-null
                // filter creates the layer if needed.
                if (colorFilterValue == null) {
                    if (layer != null) {
                        layer.setColorFilter(null);
                    }
                    this.hasLayer = false;
                }
                else {
                    if (layer == null) {
                        layer = new Layer();
                        this.layer = layer;
                    }
                    layer.setColorFilter(colorFilterValue);
                    this.hasLayer = true;
                }
            }
            this.colorFilter = colorFilterValue;
        }
        final CoordinatorHolder layoutDirection = drawOps.getLayoutDirection();
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection;
        }
        // The size is packed as two float bit patterns: width in the high half, height in the low half.
        final int widthBits = (int)(n >> 32);
        // Example: a 100 by 80 canvas with n packing 60 and 50 gives n2 = 40 and n3 = 30, the
        // extents passed to clipRect.
        final float n2 = Float.intBitsToFloat((int)(drawOps.getSize() >> 32)) - Float.intBitsToFloat(widthBits);
        final int heightBits = (int)(n & 0xFFFFFFFFL);
        final float n3 = Float.intBitsToFloat((int)(drawOps.getSize() & 0xFFFFFFFFL)) - Float.intBitsToFloat(heightBits);
        drawOps.getDrawContext().canvas.clipRect(0.0f, 0.0f, n2, n3);
        // At zero or negative alpha onDraw is skipped, yet the negated clipRect call below still
        // runs.
        if (alpha > 0.0f) {
            try {
                // A width or height of zero or less also skips drawing.
                if (Float.intBitsToFloat(widthBits) > 0.0f && Float.intBitsToFloat(heightBits) > 0.0f) {
                    if (this.hasLayer) {
                        BitsConstants.INSTANCE.getClass();
                        final float width = Float.intBitsToFloat(widthBits);
                        final float height = Float.intBitsToFloat(heightBits);
                        final long widthRaw = Float.floatToRawIntBits(width);
                        // Repacks width and height in the same high and low layout to build the
                        // record handed to canvas.record.
                        final long packedSize = Float.floatToRawIntBits(height) & 0xFFFFFFFFL | widthRaw << 32;
                        final PathEffect2 pathEffect = PathEffectDefaults.DEFAULT;
                        final ResultValue record = Errors.createRecord(0L, packedSize);
                        final RecordingCanvas canvas = drawOps.getDrawContext().getCanvas();
                        Layer layer = this.layer;
                        if (layer == null) {
                            layer = new Layer();
                            this.layer = layer;
                        }
                        // canvas.close runs in finally, so an exception in onDraw still ends the
                        // recording before the outer handler rethrows.
                        try {
                            canvas.record(record, layer);
                            this.onDraw(drawOps);
                        }
                        finally {
                            canvas.close();
                        }
                    }
                    else {
                        this.onDraw(drawOps);
                    }
                }
            }
            catch (Throwable t) {
                // The negated clip is applied before rethrowing, because the normal call after the
                // try is skipped on failure.
                drawOps.getDrawContext().canvas.clipRect(-0.0f, -0.0f, -n2, -n3);
                throw t;
            }
        }
        drawOps.getDrawContext().canvas.clipRect(-0.0f, -0.0f, -n2, -n3);
    }
    
    public abstract long getIntrinsicSize();
}
