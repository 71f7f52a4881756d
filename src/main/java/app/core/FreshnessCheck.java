/*
 * Treats a view state as stale unless its holder holds a value whose version equals
 * VersionTracker.currentVersion; a missing holder or value always counts as stale.
 */
package app.core;

public abstract class FreshnessCheck {
   public static final boolean isStale(ViewState state) {
      StateHolder holder = state.holder;
      StateValue value;
      VersionTracker tracker;
      if (holder != null && (value = holder.value) != null) {
         int version = value.version;
         tracker = new VersionTracker();
         tracker.version = version;
      } else {
         tracker = null;
      }
      int currentVersion = VersionTracker.currentVersion;
      return !(tracker != null && tracker.version == currentVersion);
   }
}
