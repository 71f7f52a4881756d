/*
 * Fixed design tokens for a container component: color, typography and shape roles plus opacities,
 * with most disabled and selected colors defined as aliases of others. All four disabled opacities
 * are 0.12, and the container opacity is 0.9.
 */
package app.core;

public abstract class ContainerTokens {
    public static final ColorRole colorOnSurface = ColorRole.OnSurface;
    public static final float disabledContainerOpacity = 0.12f;
    /**
     * Despite the name this is OnSurface, taken from colorOnSurface; containerColor is the one set
     * to SurfaceContainer.
     */
    public static final ColorRole colorSurfaceContainer = colorOnSurface;
    public static final ColorRole disabledContainerColor = colorSurfaceContainer;
    public static final float disabledLabelOpacity = 0.12f;
    public static final ColorRole disabledLabelColor;
    public static final ColorRole disabledIconColor;
    public static final ColorRole disabledOutlineColor;
    public static final float disabledIconOpacity = 0.12f;
    public static final ColorRole disabledLeadingIconColor;
    public static final ColorRole disabledTrailingIconColor;
    public static final float disabledOutlineOpacity = 0.12f;
    public static final ColorRole disabledSupportingColor;
    public static final ColorRole disabledSelectedColor;
    public static final TypographyRole labelFont;
    public static final TypographyRole supportingFont;
    public static final ColorRole selectedContainerColor;
    public static final ColorRole selectedLabelColor;
    public static final ColorRole selectedIconColor;
    public static final ColorRole selectedFocusColor;
    public static final ColorRole selectedHoverColor;
    public static final float containerOpacity = 0.9f;
    public static final ShapeRole cornerShape;
    public static final ColorRole containerColor;
    public static final ColorRole dividerColor;
    public static final ColorRole outlineColor;
    public static final ColorRole activeColor;
    public static final ColorRole iconColor;

    static {
        disabledLabelColor = disabledContainerColor;
        disabledIconColor = disabledLabelColor;
        disabledOutlineColor = disabledIconColor;
        disabledLeadingIconColor = disabledOutlineColor;
        disabledTrailingIconColor = disabledLeadingIconColor;
        disabledSupportingColor = disabledTrailingIconColor;
        disabledSelectedColor = disabledSupportingColor;
        labelFont = TypographyRole.LabelMedium;
        supportingFont = TypographyRole.LabelSmall;
        selectedContainerColor = ColorRole.PrimaryContainer;
        selectedLabelColor = ColorRole.OnPrimaryContainer;
        selectedIconColor = ColorRole.Primary;
        selectedFocusColor = selectedIconColor;
        selectedHoverColor = selectedLabelColor;
        cornerShape = ShapeRole.CornerLarge;
        containerColor = ColorRole.SurfaceContainer;
        dividerColor = disabledSelectedColor;
        outlineColor = ColorRole.Outline;
        activeColor = selectedFocusColor;
        iconColor = ColorRole.OnSurfaceVariant;
    }
}
