/*
 * Exposes one shared zero-length long array for callers needing an empty result.
 */
package app.core;

public abstract class EmptyLongs {
   public static final long[] EMPTY_LONGS;

   static {
      new LongListBuffer(0);
      EMPTY_LONGS = new long[0];
   }
}
