/*
 * Holds attribute resource ids as public static int fields, one per attribute name, covering font
 * and font-provider settings, coordinator-layout style, and layout anchor, keyline and inset
 * settings. The fields are not final, so any code may assign them, and readers get whatever value
 * is current at the time.
 */
package app.core;

public abstract class AttrIds2 {
    public static int alpha = 2130968630;
    public static int coordinatorLayoutStyle = 2130968977;
    public static int font = 2130969213;
    public static int fontProviderAuthority = 2130969215;
    public static int fontProviderCerts = 2130969216;
    public static int fontProviderFetchStrategy = 2130969218;
    public static int fontProviderFetchTimeout = 2130969219;
    public static int fontProviderPackage = 2130969220;
    public static int fontProviderQuery = 2130969221;
    public static int fontStyle = 2130969223;
    public static int fontVariationSettings = 2130969224;
    public static int fontWeight = 2130969225;
    public static int keylines = 2130969354;
    public static int layout_anchor = 2130969369;
    public static int layout_anchorGravity = 2130969370;
    public static int layout_behavior = 2130969371;
    public static int layout_dodgeInsetEdges = 2130969421;
    public static int layout_insetEdge = 2130969431;
    public static int layout_keyline = 2130969432;
    public static int statusBarBackground = 2130969890;
    public static int ttcIndex = 2130970144;
}
