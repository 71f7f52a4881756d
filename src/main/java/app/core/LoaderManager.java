/*
 * Reports loader state for debugging and renders an identity-based string naming its owner.
 */
package app.core;

import java.io.PrintWriter;

public final class LoaderManager extends LifecycleBase {
   public LifecycleOwner owner;
   public LoaderHost host;

   public final void dump(String prefix, PrintWriter writer) {
      LoaderSparseArray loaders = this.host.loaders;
      if (loaders.size > 0) {
         writer.print(prefix);
         writer.println("Loaders:");
         if (loaders.size > 0) {
            // If entry 0 is present the dump only calls Lifecycles.ensureMain and returns;
            // otherwise it prints that entry's key line and then throws NullPointerException.
            if (loaders.get(0) != null) {
               Lifecycles.ensureMain();
               return;
            }

            writer.print(prefix);
            writer.print("  #");
            writer.print(loaders.values[0]);
            writer.print(": ");
            throw null;
         }
      }
   }

   @Override
   public final String toString() {
      // Output looks like LoaderManager{1a2b3c in Owner}} with the identity hash in hex.
      StringBuilder sb = new StringBuilder(128);
      sb.append("LoaderManager{");
      sb.append(Integer.toHexString(System.identityHashCode(this)));
      sb.append(" in ");
      MiscUtilsKt.appendObjectSimpleName(sb, this.owner);
      return sb.append("}}").toString();
   }
}
