/*
 * Reads the platform's emoji consistency set through reflection. If the class or method is absent,
 * the call returns null, or any element is not an int array, the result is an empty set.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class EmojiConsistencyLoader {
   public static Set<int[]> loadEmojiConsistencySet() {
      try {
         // getMethod and invoke can throw when the platform lacks the class or method, and the
         // catch below turns every such failure into an empty set.
         Method getEmojiConsistencySet = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet");
         // A null receiver is passed because getEmojiConsistencySet is invoked as a static method.
         Object set = getEmojiConsistencySet.invoke((Object)null);
         if(set == null) {
            return Collections.emptySet();
         }

         Set consistencySet = (Set)set;
         Iterator iterator = consistencySet.iterator();

         // Only a set made up entirely of int arrays is accepted
         do {
            if(!iterator.hasNext()) {
               return consistencySet;
            }
         } while(iterator.next() instanceof int[]);

         // Reached as soon as one element is not an int array; for example, a set holding one int
         // array and one String ends here.
         return Collections.emptySet();
      } catch (Throwable e) {
         return Collections.emptySet();
      }
   }
}
