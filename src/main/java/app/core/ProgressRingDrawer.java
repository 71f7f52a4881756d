/*
 * Paints a control into the DrawingScope passed to invoke. It draws a pill-shaped track, then an
 * inset outline, then a circular thumb whose radius and horizontal position follow the animation's
 * progress, and finally an icon faded in over the thumb. Colours are read from their state holders
 * on every call, so each redraw uses their current values.
 */
package app.core;

public final class ProgressRingDrawer implements UnaryFunction {
    public boolean clockwise;
    public MutableValueState color;
    public MutableValueState containerColor;
    public MutableValueState iconColor;
    public IconPainter icon;
    public AnimationSpecs.ProgressAnimation animation;
    public MutableValueState trackColor;

    @Override
    public final Object invoke(Object obj) {
        DrawingScope drawScope = (DrawingScope) obj;
        long j = ((Color2) this.containerColor.getValue()).value;
        long j2 = ((Color2) this.color.getValue()).value;
        long j3 = ((Color2) this.trackColor.getValue()).value;
        long j4 = ((Color2) this.iconColor.getValue()).value;
        long c = drawScope.getSize();
        // Two floats are packed into one long: x in the high 32 bits, y in the low 32 bits.
        float f = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)) / 2.0f;
        int floatToRawIntBits = Float.floatToRawIntBits(f);
        // The same half-height is packed into both halves and passed as the corner value, so the
        // track's ends are fully rounded.
        long h0 = Float.floatToRawIntBits(f) & 0xffffffffL | (long) floatToRawIntBits << 32;
        BrushRef brush = BrushDefaults.DEFAULT;
        DrawingScope.drawRoundedRect(drawScope, j3, 0L, c, h0, null, 242);
        // When the outline colour would match the track colour, transparent is used instead.
        if (Color2.isSameColor(j3, j4)) {
            Color2.Companion.getClass();
            j4 = Color2.TRANSPARENT;
        }
        float B = drawScope.toPx(ProgressDimens.borderWidth);
        float half = B / 2.0f;
        long halfBits = Float.floatToRawIntBits(half);
        // The outline is inset by half the border on each side: topLeft is B/2 and the size
        // shrinks by B, which keeps the whole stroke inside the bounds.
        long h02 = Float.floatToRawIntBits(half) & 0xffffffffL | halfBits << 32;
        BitsHolder bitsHolder = BitsConstants.DEFAULT;
        float innerWidth = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) - B;
        float innerHeight = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)) - B;
        long innerSize = (long) Float.floatToRawIntBits(innerWidth) << 32 | Float.floatToRawIntBits(innerHeight) & 0xffffffffL;
        StrokeOption strokeOption = StrokeOptions.DEFAULT;
        // Corner value for the inset shape: half of the reduced height.
        float a = (Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)) - B) / 2.0f;
        DropShadowParams dropShadowParams = new DropShadowParams(B, 0.0f, 0, 0, null, 30, null);
        DrawingScope.drawRoundedRect(drawScope, j4, h02, innerSize, (long) Float.floatToRawIntBits(a) << 32 | Float.floatToRawIntBits(a) & 0xffffffffL, dropShadowParams, 224);
        float floatValue = ((Number) this.animation.progress.getValue()).floatValue();
        EasingCurve easing = EasingCurves.DEFAULT;
        float f1 = ProgressDimens.trackHeight / 2.0f;
        float f2 = ProgressDimens.thumbRadiusOff;
        float f3 = f1 - f2;
        float f5 = ProgressDimens.thumbRadiusOn;
        float f4 = f1 - f5;
        // The thumb radius moves from thumbRadiusOff at progress 0 to thumbRadiusOn at progress 1,
        // in pixels.
        float B2 = MathUtils.lerp(drawScope.toPx(f2), drawScope.toPx(f5), floatValue);
        float B3 = drawScope.toPx(ProgressDimens.trackWidth);
        // Thumb centre x, when not clockwise. At progress 0 it is toPx(f1 - off) + toPx(off),
        // which with a linear toPx is half the track height from the left edge. At progress 1 it
        // is trackWidth minus that same half height. clockwise swaps the two endpoints.
        float B4 = this.clockwise ? MathUtils.lerp(B3 - B2 - drawScope.toPx(f3), drawScope.toPx(f4) + B2, floatValue) : MathUtils.lerp(drawScope.toPx(f3) + B2, B3 - B2 - drawScope.toPx(f4), floatValue);
        float centerY = Float.intBitsToFloat((int) (drawScope.getCenter() & 0xffffffffL));
        DrawingScope.drawCircle(drawScope, j, B2, (long) Float.floatToRawIntBits(B4) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL, null, 120);
        float B5 = drawScope.toPx(12.0f);
        float B6 = drawScope.toPx(12.0f);
        // The icon's origin sits 12 units left of and above the thumb centre, converted to pixels.
        float c3 = B4 - B5;
        float c4 = Float.intBitsToFloat((int) (drawScope.getCenter() & 0xffffffffL)) - B6;
        drawScope.getDrawContext().transform.translate(c3, c4);
        // The translation is undone on both the normal and the throwing path, so later drawing in
        // this scope is not left shifted.
        try {
            LayoutDimens.drawFadeIn(drawScope, this.icon, j2, floatValue);
            drawScope.getDrawContext().transform.translate(-c3, -c4);
            return UnitValue.INSTANCE;
        } catch (Throwable th) {
            drawScope.getDrawContext().transform.translate(-c3, -c4);
            throw th;
        }
    }
}
