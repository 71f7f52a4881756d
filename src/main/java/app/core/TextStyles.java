/*
 * Holds the base text appearance, the composition key for resolved text styles and helpers around
 * them. The static block builds defaultStyle by copying TextAppearance.DEFAULT with centered line
 * height, StyleOptions(false) and the default direction mode, and creates styleKey from a
 * ResultFactory. resolveStyle reads the ResolvedStyles provided through styleKey in the current
 * composition and returns the entry matching the style type. The two ensure helpers fill in a font
 * family only when none is set.
 */
package app.core;

public abstract class TextStyles {
    public static final TextAppearance defaultStyle;
    public static final StyleLocal styleKey;

    static {
        Object lineHeightDefaults = LineHeightSpec.COMPANION;
        LineAlignment.COMPANION.getClass();
        float center = LineAlignment.CENTER;
        LineTrim.COMPANION.getClass();
        LineHeightSpec lineHeight = new LineHeightSpec(center, 0, null);
        TextAppearance.COMPANION.getClass();
        TextAppearance base = TextAppearance.DEFAULT;
        StyleOptions options = new StyleOptions(false);
        DirectionMode.COMPANION.getClass();
        defaultStyle = TextAppearance.copy(base, 0L, null, null, "", 0L, 0, 0L, options, lineHeight, DirectionMode.DEFAULT, 6815679);
        ResultFactory factory = new ResultFactory(13);
        styleKey = new StyleLocal(factory);
    }

    public static final SpanStyle ensureSpanFontFamily(SpanStyle spanStyle, FontFamily fontFamily) {
        // An existing family always wins; the same instance comes back unchanged, and a copy is
        // made only to fill an unset family.
        if (spanStyle.fontFamily != null) {
            return spanStyle;
        }
        return SpanStyle.copy(spanStyle, 0L, fontFamily, null, 0L, 0L, 0L, 2039);
    }

    public static final TextAppearance ensureParagraphFontFamily(TextAppearance style, FontFamily fontFamily) {
        // The family is checked inside the style's attributes; when one is set, the original
        // instance is returned.
        if (style.attributes.fontFamily != null) {
            return style;
        }
        return TextAppearance.copy(style, 0L, null, fontFamily, null, 0L, 0, 0L, null, null, null, 16777183);
    }

    public static final TextAppearance resolveStyle(StyleType type, Composer composer) {
        CompositionKey defaultKey = CompositionKeys.DEFAULT_KEY;
        StyleLocal key = TextStyles.styleKey;
        // ResolvedStyles must have been provided for styleKey in this composition, and the
        // composer is cast to ComposerImpl.
        ResolvedStyles styles = (ResolvedStyles) ((ComposerImpl) composer).consume(key);
        // Cases follow the declaration order of StyleType, so reordering its constants changes
        // which style each one maps to.
        switch (type.ordinal()) {
            case 0:
                return styles.bodyExtraSmall;
            case 1:
                return styles.bodyLarge;
            case 2:
                return styles.bodyMedium;
            case 3:
                return styles.bodySmall;
            case 4:
                return styles.displayLarge;
            case 5:
                return styles.displayMedium;
            case 6:
                return styles.displaySmall;
            case 7:
                return styles.titleLarge;
            case 8:
                return styles.titleMedium;
            case 9:
                return styles.titleSmall;
            case 10:
                return styles.numeralLarge;
            case 11:
                return styles.numeralSmall;
            case 12:
                return styles.labelLarge;
            case 13:
                return styles.labelMedium;
            case 14:
                return styles.labelSmall;
            case 15:
                return styles.headlineLarge;
            case 16:
                return styles.headlineMedium;
            case 17:
                return styles.headlineSmall;
            default:
                // Any ordinal without a case goes to Assertions.throwMissing; the null return only
                // follows that call.
                Assertions.throwMissing();
                return null;
        }
    }
}
