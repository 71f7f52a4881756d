/*
 * Turns collections into brace-terminated text, and compares a pattern with text while ignoring
 * one enclosing pair of parentheses.
 */
package app.core;

import java.util.Collection;

public abstract class CollectionFormatter {
   // True when other equals pattern, or pattern is wrapped in one outer pair of
   // parentheses whose trimmed content equals other.
   public static final boolean matchesPattern(String pattern, String other) {
      if (pattern.equals(other)) {
         return true;
      }
      if (pattern.length() == 0) {
         return false;
      }

      int index = 0;
      int depth = 0;

      // Example: "(a b)" returns to depth 0 only at its last ')', so its trimmed inside "a b" is
      // compared with other; "(a)(b)" reaches depth 0 at index 2 and fails; "((a)" ends at depth 1
      // and fails.
      while (index < pattern.length()) {
         char c = pattern.charAt(index);
         if (index == 0 && c != '(') {
            return false;
         }

         if (c == '(') {
            ++depth;
         } else if (c == ')') {
            --depth;
            if (depth == 0 && index != pattern.length() - 1) {
               return false;
            }
         }

         ++index;
      }

      if (depth == 0) {
         return Equality.areEqual(CharSequences.trim(pattern.substring(1, pattern.length() - 1)).toString(), other);
      }
      return false;
   }

   public static final String formatBlock(Collection items) {
      String result;
      // An empty collection skips the join and yields just " }"; otherwise the items are joined
      // with ",\n" and the result ends in "},".
      if (!items.isEmpty()) {
         result = TextBlocks.normalize(CollectionUtils.joinItems$default((Iterable) items, ",\n", "\n", "\n", null, 56));
         result = result.concat("},");
      } else {
         result = " }";
      }

      return result;
   }

   public static final String formatBlockTail(Collection items) {
      return TextBlocks.normalize(CollectionUtils.joinItems$default((Iterable) items, ",", null, null, null, 62)).concat(TextBlocks.normalize("},"));
   }

   public static final String formatInline(Collection items) {
      return TextBlocks.normalize(CollectionUtils.joinItems$default((Iterable) items, ",", null, null, null, 62)).concat(TextBlocks.normalize(" }"));
   }
}
