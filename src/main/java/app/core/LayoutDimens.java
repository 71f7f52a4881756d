/*
 * Holds fixed spacing, padding and stroke sizes, three of which drawFadeIn uses to stroke a
 * painter's path so it grows in around a pivot point. drawFadeIn returns early when the colour or
 * alpha is fully transparent. Otherwise it scales the canvas about the padding point by an eased
 * alpha, draws the stroke, and restores the canvas and size.
 */
package app.core;

public abstract class LayoutDimens {
    public static final float spacingXSmall;
    public static final float spacingSmall;
    public static final float spacingMedium;
    public static final float spacingLarge;
    public static final float spacingXLarge;
    public static final float spacingHuge;
    public static final float paddingHorizontal;
    public static final float paddingVertical;
    public static final float strokeWidth;

    static {
        Easing easing = EasingDefaults.DEFAULT;

        spacingXSmall = 2.5f;
        spacingSmall = 6.0f;
        spacingMedium = 7.4f;
        spacingLarge = 13.0f;
        spacingXLarge = 10.5f;
        spacingHuge = 15.1f;
        paddingHorizontal = 12.0f;
        paddingVertical = 12.0f;
        strokeWidth = 2.0f;
    }

    public static final void drawFadeIn(
            DrawOps scope,
            Painter painter,
            long color,
            float alpha
    ) {
        // Either value being zero makes the drawing invisible, so nothing is transformed or drawn.
        if(Color2.alpha(color) == 0.0F || alpha == 0.0F)
            return;

        float strokePx = scope.toPx(LayoutDimens.strokeWidth);
        float pivotX = scope.toPx(LayoutDimens.paddingHorizontal);
        float pivotY = scope.toPx(LayoutDimens.paddingVertical);

        // Packs pivotX into the high 32 bits and pivotY into the low 32 bits. The scale then
        // follows alpha: 0.5 gives 1 − 0.5³ = 0.875, and alpha 1 or more gives full size.
        long pivot = (long)Float.floatToRawIntBits(pivotX) << 32 | Float.floatToRawIntBits(pivotY) & 0xffffffffL;
        // Cubic ease-out of the clamped progress
        float scale = 1.0F - (float)Math.pow(1.0F - Ranges.coerceIn(alpha, 0.0F, 1.0F), 3.0);

        GraphicsLayerScope drawContext = scope.getDrawContext();
        // The size is saved before the transform and written back in finally, together with the
        // canvas restore. This keeps the scale from reaching later drawing even if drawPath
        // throws.
        long size = drawContext.getSize();
        drawContext.getCanvas().save();
        try {
            drawContext.transform.scale(scale, scale, pivot);

            int cap = LineCaps.defaultCap;
            DropShadowParams paintInfo = new DropShadowParams(strokePx,
                    0.0f, cap, 0, null, 26, null);

            scope.drawPath(
                    painter,
                    color,
                    paintInfo,
                    BlendModes.defaultMode);
        } finally {
            drawContext.getCanvas().restore();
            drawContext.setSize(size);
        }
    }
}
