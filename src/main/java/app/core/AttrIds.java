/*
 * Pairs integer arrays with index constants. Each int[] field lists one component's entries in
 * ascending order, and each int field whose name starts with that array's name (the longest such
 * name) gives one entry's position in it. A reader takes an array and picks entries with the
 * matching index fields. Arrays and indices must change together, because inserting or reordering
 * an array element shifts every index after it.
 */
package app.core;

/**
 * Being abstract, the class cannot be instantiated directly. Every member is static and none is
 * final, so any code can reassign an index or replace an array at run time, and every later lookup
 * sees the change.
 */
public abstract class AttrIds {
    /**
     * These ten fields have no initializer, so they hold Java's default 0, the first position of
     * their arrays. For example, CircledImageView_android_src selects 16843033, the first
     * CircledImageView entry.
     */
    public static int ArcLayout_Layout_layout_rotate;
    public static int CircledImageView_android_src;
    public static int CircularProgressLayout_backgroundColor;
    public static int PageIndicatorView_wsPageIndicatorDotColor;
    public static int RoundedDrawable_android_src;
    public static int TextViewAppearance_android_textAppearance;
    public static int WearableActionDrawerView_actionMenu;
    public static int WearableDrawerView_android_background;
    public static int WearableNavigationDrawerView_navigationStyle;
    public static int WearableRecyclerView_bezelWidth;
    /**
     * ArcLayout_Layout has three entries, so rotate, valign and weight cover positions 0, 1 and 2
     * with none left over.
     */
    public static int ArcLayout_Layout_layout_valign = 1;
    public static int ArcLayout_Layout_layout_weight = 2;
    /**
     * ArcLayout's three values reappear at CurvedTextView positions 12 to 14, with the same names
     * there: anchorAngleDegrees, anchorPosition and clockwise.
     */
    public static int ArcLayout_anchorPosition = 1;
    public static int ArcLayout_anchorAngleDegrees = 0;
    public static int ArcLayout_clockwise = 2;
    /**
     * Both boxed-edges names index the two-entry BoxInsetLayout_Layout array, one at 0 and one at
     * 1.
     */
    public static int BoxInsetLayout_Layout_layout_boxedEdges = 1;
    public static int BoxInsetLayout_Layout_boxedEdges = 0;
    /**
     * Positions 1 through 14, plus android_src at 0, account for all fifteen CircledImageView
     * entries.
     */
    public static int CircledImageView_background_border_cap = 1;
    public static int CircledImageView_background_border_color = 2;
    public static int CircledImageView_background_border_width = 3;
    public static int CircledImageView_background_color = 4;
    public static int CircledImageView_background_radius = 5;
    public static int CircledImageView_background_radius_percent = 6;
    public static int CircledImageView_background_radius_pressed = 7;
    public static int CircledImageView_background_radius_pressed_percent = 8;
    public static int CircledImageView_background_shadow_width = 9;
    public static int CircledImageView_clip_dimen = 10;
    public static int CircledImageView_img_circle_percentage = 11;
    public static int CircledImageView_img_horizontal_offset_percentage = 12;
    public static int CircledImageView_img_padding = 13;
    public static int CircledImageView_img_tint = 14;
    /**
     * CircularProgressLayout has four entries, filled by backgroundColor at 0 and these three.
     */
    public static int CircularProgressLayout_colorSchemeColors = 1;
    public static int CircularProgressLayout_indeterminate = 2;
    public static int CircularProgressLayout_strokeWidth = 3;
    /**
     * CurvedTextView's indices are listed out of numeric order but cover 0 to 16, one for each of
     * its seventeen values. Positions 1 to 4 hold the same values as TextAppearance positions 0 to
     * 3.
     */
    public static int CurvedTextView_anchorAngleDegrees = 12;
    public static int CurvedTextView_anchorPosition = 13;
    public static int CurvedTextView_android_textAppearance = 0;
    public static int CurvedTextView_android_textSize = 1;
    public static int CurvedTextView_android_typeface = 2;
    public static int CurvedTextView_android_textStyle = 3;
    public static int CurvedTextView_android_textColor = 4;
    public static int CurvedTextView_android_ellipsize = 5;
    public static int CurvedTextView_android_text = 6;
    public static int CurvedTextView_android_fontFamily = 7;
    public static int CurvedTextView_android_letterSpacing = 8;
    public static int CurvedTextView_android_fontFeatureSettings = 9;
    public static int CurvedTextView_android_fontVariationSettings = 10;
    public static int CurvedTextView_android_textFontWeight = 11;
    public static int CurvedTextView_clockwise = 14;
    public static int CurvedTextView_maxSweepDegrees = 15;
    public static int CurvedTextView_minSweepDegrees = 16;
    /**
     * With the dot colour at 0, these indices reach 12, matching PageIndicatorView's thirteen
     * consecutive values.
     */
    public static int PageIndicatorView_wsPageIndicatorDotColorSelected = 1;
    public static int PageIndicatorView_wsPageIndicatorDotFadeInDuration = 2;
    public static int PageIndicatorView_wsPageIndicatorDotFadeOutDelay = 3;
    public static int PageIndicatorView_wsPageIndicatorDotFadeOutDuration = 4;
    public static int PageIndicatorView_wsPageIndicatorDotFadeWhenIdle = 5;
    public static int PageIndicatorView_wsPageIndicatorDotRadius = 6;
    public static int PageIndicatorView_wsPageIndicatorDotRadiusSelected = 7;
    public static int PageIndicatorView_wsPageIndicatorDotShadowColor = 8;
    public static int PageIndicatorView_wsPageIndicatorDotShadowDx = 9;
    public static int PageIndicatorView_wsPageIndicatorDotShadowDy = 10;
    public static int PageIndicatorView_wsPageIndicatorDotShadowRadius = 11;
    public static int PageIndicatorView_wsPageIndicatorDotSpacing = 12;
    /**
     * RoundedDrawable shares its first value with CircledImageView, and both name it android_src
     * at position 0.
     */
    public static int RoundedDrawable_backgroundColor = 1;
    public static int RoundedDrawable_clipEnabled = 2;
    public static int RoundedDrawable_radius = 3;
    /**
     * TextAppearance runs from 0 to 18 over nineteen entries. The android_ prefixed names come
     * first, ahead of the four unprefixed ones.
     */
    public static int TextAppearance_android_textSize = 0;
    public static int TextAppearance_android_typeface = 1;
    public static int TextAppearance_android_textStyle = 2;
    public static int TextAppearance_android_textColor = 3;
    public static int TextAppearance_android_textColorHint = 4;
    public static int TextAppearance_android_textColorLink = 5;
    public static int TextAppearance_android_shadowColor = 6;
    public static int TextAppearance_android_shadowDx = 7;
    public static int TextAppearance_android_shadowDy = 8;
    public static int TextAppearance_android_shadowRadius = 9;
    public static int TextAppearance_android_fontFamily = 10;
    public static int TextAppearance_android_letterSpacing = 11;
    public static int TextAppearance_android_fontFeatureSettings = 12;
    public static int TextAppearance_android_fontVariationSettings = 13;
    public static int TextAppearance_android_textFontWeight = 14;
    public static int TextAppearance_fontFamily = 15;
    public static int TextAppearance_fontVariationSettings = 16;
    public static int TextAppearance_textAllCaps = 17;
    public static int TextAppearance_textLocale = 18;
    /**
     * actionMenu at 0 and these two cover WearableActionDrawerView's three entries.
     */
    public static int WearableActionDrawerView_drawerTitle = 1;
    public static int WearableActionDrawerView_showOverflowInPeek = 2;
    /**
     * WearableDrawerView's five entries are covered by android_background at 0 and these four.
     */
    public static int WearableDrawerView_android_elevation = 1;
    public static int WearableDrawerView_drawerContent = 2;
    public static int WearableDrawerView_enableAutoPeek = 3;
    public static int WearableDrawerView_peekView = 4;
    /**
     * With bezelWidth at 0, these complete the three WearableRecyclerView positions.
     */
    public static int WearableRecyclerView_circularScrollingGestureEnabled = 1;
    public static int WearableRecyclerView_scrollDegreesPerScreen = 2;
    public static int[] ArcLayout = {2130968634, 2130968635, 2130968839};
    public static int[] ArcLayout_Layout = {2130969437, 2130969441, 2130969442};
    public static int[] BoxInsetLayout_Layout = {2130968741, 2130969372};
    public static int[] CircledImageView = {16843033, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968834, 2130969293, 2130969294, 2130969295, 2130969296};
    public static int[] CircularProgressLayout = {2130968661, 2130968908, 2130969297, 2130969897};
    public static int[] CurvedTextView = {16842804, 16842901, 16842902, 16842903, 16842904, 16842923, 16843087, 16843692, 16843958, 16843959, 16844144, 16844165, 2130968634, 2130968635, 2130968839, 2130969563, 2130969577};
    public static int[] PageIndicatorView = {2130970191, 2130970192, 2130970193, 2130970194, 2130970195, 2130970196, 2130970197, 2130970198, 2130970199, 2130970200, 2130970201, 2130970202, 2130970203};
    public static int[] RoundedDrawable = {16843033, 2130968661, 2130968833, 2130969743};
    public static int[] TextAppearance = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16843958, 16843959, 16844144, 16844165, 2130969214, 2130969224, 2130969962, 2130970033};
    /**
     * TextViewAppearance has one entry, equal to CurvedTextView position 0, and both name it
     * android_textAppearance.
     */
    public static int[] TextViewAppearance = {16842804};
    public static int[] WearableActionDrawerView = {2130968592, 2130969066, 2130969822};
    public static int[] WearableDrawerView = {16842964, 16843840, 2130969063, 2130969085, 2130969689};
    /**
     * One entry, read through WearableNavigationDrawerView_navigationStyle at position 0.
     */
    public static int[] WearableNavigationDrawerView = {2130969644};
    public static int[] WearableRecyclerView = {2130968717, 2130968824, 2130969770};
}
