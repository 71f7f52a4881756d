/*
 * Draws one arc as three consecutive segments whose sweeps come from two animated State values,
 * the outer two in endColor and the middle one in startColor. invoke converts the dp offsets to
 * pixels, derives a square box and its top-left point inside the draw area, then calls
 * ArcPainter.drawArcSegment three times with the same box, gap and stroke width.
 */
package app.core;

public final class ArcSegmentsDrawer implements Function1 {
    public boolean reversed;
    public boolean expanded;
    public State progress;
    public float startOffset;
    public State endProgress;
    public float innerOffset;
    public float outerOffset;
    public long startColor;
    public long endColor;
    public float strokeWidth;
    public float gap;
    public float arcSize;
    @Override
    public final Object invoke(Object arg) {
        MeasureScope set = (MeasureScope)arg;
        boolean reversed = this.reversed;
        boolean expanded = this.expanded;
        // When not reversed the expanded flag is inverted, so progress is flipped to 1 minus its
        // value exactly when reversed equals expanded.
        if (!reversed) {
            if (!expanded) {
                expanded = true;
            }
            else {
                expanded = false;
            }
        }
        float floatValue = expanded ? 1.0f - ((Number)this.progress.getValue()).floatValue() : ((Number)this.progress.getValue()).floatValue();
        float b = set.toPx(this.startOffset);
        DrawOps scope = set.drawOps;
        float n = (1.0f - ((Number)this.endProgress.getValue()).floatValue()) * floatValue;
        float b2 = set.toPx(this.innerOffset);
        float b3 = set.toPx(this.outerOffset);
        float floatValue2 = ((Number)this.endProgress.getValue()).floatValue();
        // Side of the square arc box: outer size minus the inner inset on both sides minus the
        // start offset; n3 packs it into both 32-bit halves, giving equal sides.
        float n2 = b3 - 2.0f * b2 - b;
        long n3 = (long) Float.floatToRawIntBits(n2) << 32 | Float.floatToRawIntBits(n2) & 0xFFFFFFFFL;
        PathEffect2 b4 = PathEffectDefaults.DEFAULT;
        float gap = b / 2.0f;
        float n4;
        if (reversed) {
            // When reversed the box sits against the far edge of the high half of the draw size;
            // otherwise it starts at the inner inset.
            n4 = Float.intBitsToFloat((int)(scope.getSize() >> 32)) - b3 + b2;
        }
        else {
            n4 = b2;
        }
        final float n5 = gap + n4;
        float n7 = (Float.intBitsToFloat((int)(scope.getSize() & 0xFFFFFFFFL)) - b3) / 2.0f + b2 + gap;
        long n8 = (long) Float.floatToRawIntBits(n5) << 32 | Float.floatToRawIntBits(n7) & 0xFFFFFFFFL;
        PointValue origin = PointValues.DEFAULT;
        float n9;
        if (reversed) {
            n9 = 0.0f;
        }
        else {
            n9 = 180.0f;
        }
        // Worked trace: not reversed, arcSize 90, floatValue 0.5, endProgress 0.4 gives n 0.3, so
        // segments start at 135, 162 and 198 with sweeps 27, 36 and 27, adding up to 90.
        float n10 = n9 - this.arcSize / 2.0f;
        float n11 = this.arcSize * n;
        float n12 = n10 + n11;
        float n13 = this.arcSize * floatValue2;
        float n14 = n12 + n13;
        float n15 = (1.0f - floatValue2 - n) * this.arcSize;
        // Sweeps are clamped at zero in case a State value falls outside 0..1 and makes a length
        // negative.
        float max = Math.max(n11, 0.0f);
        ArcPainter.drawArcSegment(set, n10, max, this.gap, this.endColor, n3, n8, b, this.strokeWidth);
        float max2 = Math.max(n13, 0.0f);
        ArcPainter.drawArcSegment(set, n12, max2, this.gap, this.startColor, n3, n8, b, this.strokeWidth);
        float max3 = Math.max(n15, 0.0f);
        ArcPainter.drawArcSegment(set, n14, max3, this.gap, this.endColor, n3, n8, b, this.strokeWidth);
        return Unit.INSTANCE;
    }
}
