/*
 * Value wrapper for an int mode code, where 0 is Fixed, 1 is Minimum and 2 is Tight; equality and
 * the hash depend only on that code. toString maps the code to its name and reports any other code
 * as "Invalid".
 */
package app.core;

public final class LineHeightMode {
   public int value;
   public static final DefaultsHolder Companion = new DefaultsHolder(null);
   public static final int Minimum;
   public static final int Tight;

   @Override
   public final boolean equals(Object other) {
      int current = this.value;
      boolean result;
      if (other instanceof LineHeightMode) {
         if (current == ((LineHeightMode)other).value) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.value);
   }

   @Override
   public final String toString() {
      int current = this.value;
      String name;
      if (current == 0) {
         name = "LineHeightStyle.Mode.Fixed";
      } else if (current == Minimum) {
         name = "LineHeightStyle.Mode.Minimum";
      } else {
         name = "Invalid";
         // Example: a code of 5 matches none of the three cases, so toString returns "Invalid".
         if (current == Tight) {
            name = "LineHeightStyle.Mode.Tight";
         }
      }

      return name;
   }

   static {
      Minimum = 1;
      Tight = 2;
   }
}
