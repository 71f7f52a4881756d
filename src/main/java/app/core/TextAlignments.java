/*
 * Resolves the left and right text alignments once, at class load, by matching Layout.Alignment
 * constants by name.
 */
package app.core;

import android.text.Layout;
import kotlin.jvm.internal.Intrinsics;

public abstract class TextAlignments {
   public static final Layout.Alignment leftAlignment;
   public static final Layout.Alignment rightAlignment;

   static {
      Layout.Alignment[] alignments = Layout.Alignment.values();
      Layout.Alignment left = Layout.Alignment.ALIGN_NORMAL;
      int count = alignments.length;
      // Right also starts as ALIGN_NORMAL, not ALIGN_OPPOSITE, so without ALIGN_RIGHT
      // rightAlignment gives normal alignment.
      Layout.Alignment right = left;

      // ALIGN_LEFT / ALIGN_RIGHT are hidden constants; fall back to ALIGN_NORMAL when absent
      for (int i = 0; i < count; ++i) {
         Layout.Alignment candidate = alignments[i];
         if (Intrinsics.areEqual(candidate.name(), "ALIGN_LEFT")) {
            left = candidate;
         } else if (Intrinsics.areEqual(candidate.name(), "ALIGN_RIGHT")) {
            right = candidate;
         }
      }

      leftAlignment = left;
      rightAlignment = right;
   }
}
