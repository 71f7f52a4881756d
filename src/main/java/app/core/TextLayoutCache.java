/*
 * Derives a minimum height for text that should fit a given number of lines. The heights of a
 * one-line and a two-line sample text are measured once per instance with the resolved style, and
 * each later call extrapolates from them into a copy of the incoming constraints. Companion.obtain
 * reuses the passed instance or the static cachedInstance when style identity, resolved style,
 * density value and loader all match; otherwise it builds and stores a new instance.
 */
package app.core;

public final class TextLayoutCache {
    /**
     * Shared across callers; obtain replaces it whenever neither candidate matches.
     */
    public static TextLayoutCache cachedInstance;
    public static final Companion Companion = new Companion(null);
    public final DensityProvider density;
    public final FontResolver fontLoader;
    public final TextStyleSpec fontFamilyResolver;
    public final TextStyleSpec resolvedStyle;
    public final CoordinatorHolder textStyle;
    /**
     * Holds the extra height of the two-line sample over the one-line sample; NaN until first
     * measured.
     */
    public float widthRange;
    /**
     * Holds the one-line sample's height; NaN until first measured.
     */
    public float minWidth;

    public TextLayoutCache(CoordinatorHolder textStyle, TextStyleSpec fontFamilyResolver, DensityProvider density, FontResolver fontLoader) {
        this.textStyle = textStyle;
        this.fontFamilyResolver = fontFamilyResolver;
        this.density = density;
        this.fontLoader = fontLoader;
        this.resolvedStyle = WorkResults.resolveDefaults(fontFamilyResolver, textStyle);
        this.widthRange = Float.NaN;
        this.minWidth = Float.NaN;
    }

    public final long computeOffsetRange(int type, long range) {
        int calculatedOffset;
        float localMinWidth = this.minWidth;
        float localWidthRange = this.widthRange;

        // NaN in either field triggers measurement, so the sample layouts are built only once per
        // instance unless measuring yields NaN.
        if (Float.isNaN(localMinWidth) || Float.isNaN(localWidthRange)) {
            TextIntrinsics minIntrinsics = new TextIntrinsics(SampleTexts.SINGLE_LINE, this.resolvedStyle, EmptyItems.INSTANCE, EmptyItems.INSTANCE, this.fontLoader, this.density, false);
            OverflowModes.Companion.getClass();

            TextParagraph minEngine = new TextParagraph(minIntrinsics, 1, OverflowModes.DEFAULT, ConstraintsFactory.create(0, 0, 15), null);

            TextIntrinsics maxIntrinsics = new TextIntrinsics(SampleTexts.TWO_LINES, this.resolvedStyle, EmptyItems.INSTANCE, EmptyItems.INSTANCE, this.fontLoader, this.density, true);
            TextParagraph maxEngine = new TextParagraph(maxIntrinsics, 2, OverflowModes.DEFAULT, ConstraintsFactory.create(0, 0, 15), null);

            // Paragraph heights, not widths, feed both fields.
            localMinWidth = minEngine.height;
            float maxWidth = maxEngine.height;
            localWidthRange = maxWidth - localMinWidth;

            this.minWidth = localMinWidth;
            this.widthRange = localWidthRange;
        }

        // One line keeps the incoming minimum height unchanged.
        if (type == 1) {
            calculatedOffset = ConstraintValues.minHeight(range);
        } else {
            // Linear extrapolation: with a one-line height of 20 and a range of 18, three lines
            // give round(18 * 2 + 20) = 56, which is then clamped between 0 and the maximum
            // height.
            calculatedOffset = Math.round(localWidthRange * (type - 1) + localMinWidth);
            if (calculatedOffset < 0) {
                calculatedOffset = 0;
            }
            int maxOffset = ConstraintValues.maxHeight(range);
            if (calculatedOffset > maxOffset) {
                calculatedOffset = maxOffset;
            }
        }
        // Widths and the maximum height pass through; only the minimum height changes.
        return ConstraintsFactory.of(ConstraintValues.minWidth(range), ConstraintValues.maxWidth(range), calculatedOffset, ConstraintValues.maxHeight(range));
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }

        public static TextLayoutCache obtain(TextLayoutCache cached, CoordinatorHolder style, TextStyleSpec fontResolver, DensityProvider density, FontResolver loader) {
            // Only the density value is compared, not font scale; style and loader are compared by
            // identity, and the resolved style by equals.
            if (cached != null && style == cached.textStyle
                    && WorkResults.resolveDefaults(fontResolver, style).equals(cached.fontFamilyResolver)
                    && density.getDensity() == cached.density.getDensity()
                    && loader == cached.fontLoader) {
                return cached;
            }

            TextLayoutCache current = TextLayoutCache.cachedInstance;
            if (current != null && style == current.textStyle
                    && WorkResults.resolveDefaults(fontResolver, style).equals(current.fontFamilyResolver)
                    && density.getDensity() == current.density.getDensity()
                    && loader == current.fontLoader) {
                return current;
            }

            // The new instance keeps a fresh density snapshot taken from the provider's current
            // density and font scale, and becomes the static cached instance.
            TextLayoutCache replacement = new TextLayoutCache(style, WorkResults.resolveDefaults(fontResolver, style), Densities.of(density.getDensity(), density.getFontScale()), loader);
            TextLayoutCache.cachedInstance = replacement;
            return replacement;
        }
    }
}
