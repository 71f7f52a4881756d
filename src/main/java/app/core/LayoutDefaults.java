/*
 * Provides a singleton and three IndexedLambda constants named for small, medium and large icon
 * sizes, built with indices 13, 14 and 15.
 */
package app.core;

public final class LayoutDefaults {
   public static final LayoutDefaults INSTANCE = new LayoutDefaults();
   public static final IndexedLambda IconSizeSmall;
   public static final IndexedLambda IconSizeMedium;
   public static final IndexedLambda IconSizeLarge;

   static {
      IconSizeSmall = new IndexedLambda(13);
      IconSizeMedium = new IndexedLambda(14);
      IconSizeLarge = new IndexedLambda(15);
      new Dp(1.0F);
   }
}
