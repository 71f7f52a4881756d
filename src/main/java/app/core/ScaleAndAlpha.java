/*
 * Immutable pair of a scale and an alpha float with value equality.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScaleAndAlpha {
   public final float scale;
   public final float alpha;

   public ScaleAndAlpha(float scale, float alpha) {
      this.scale = scale;
      this.alpha = alpha;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ScaleAndAlpha)) {
         return false;
      } else {
         ScaleAndAlpha that = (ScaleAndAlpha)other;
         // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==, which
         // keeps equals consistent with Float.hashCode.
         if (Float.compare(this.scale, that.scale) != 0) {
            return false;
         } else {
            return Float.compare(this.alpha, that.alpha) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The multiply and add can overflow int, which wraps silently and still gives a valid hash.
      return Float.hashCode(this.scale) * 31 + Float.hashCode(this.alpha);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ScaleAndAlpha(scale=");
      builder.append(this.scale);
      builder.append(", alpha=");
      builder.append(this.alpha);
      builder.append(')');
      return builder.toString();
   }

   static {
      new Companion(null);
      // The static block builds a Companion and a (1, 1) instance and keeps neither.
      new ScaleAndAlpha(1.0F, 1.0F);
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
