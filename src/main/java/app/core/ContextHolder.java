/*
 * Keeps one Android Context, fixed at construction, for callers and subclasses to read.
 */
package app.core;

import android.content.Context;

public class ContextHolder {
   public final Context context;

   public ContextHolder(Context context) {
      this.context = context;
   }
}
