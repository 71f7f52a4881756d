/*
 * Sets an Outline's path from a PathOperations only when it is a ga; any other value goes to rf1.r
 * with a message, and the outline is left unchanged.
 */
package app.core;

import android.graphics.Outline;

public final class OutlineHelper {
   public static final OutlineHelper INSTANCE = new OutlineHelper();

   public final void setOutlinePath(Outline outline, PathOperations path) {
      if (path instanceof ga) {
         outline.setPath(((ga)path).a);
      } else {
         rf1.r("Unable to obtain android.graphics.Path");
      }

   }
}
