/*
 * Defines NEUTRAL as 0; the IntValue built at class load is discarded.
 */
package app.core;

public abstract class ChipConstants {
   public static final int NEUTRAL;

   static {
      NEUTRAL = 0;
      new IntValue(0);
   }
}
