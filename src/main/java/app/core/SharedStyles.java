/*
 * Builds one shared ByteSequence constant from a hex string when the class loads.
 */
package app.core;

public abstract class SharedStyles {
   public static final ByteSequence STANDARD_ALPHABET;

   static {
      ByteSequence.COMPANION.getClass();
      STANDARD_ALPHABET = ByteSequence.DECODER.fromHex("000000ffff");
   }
}
