/*
 * Gives callers the host Activity, a replaceable launcher handle, and a way to start activities
 * for a result.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
  LauncherHandle getLauncher();
  void setLauncher(LauncherHandle launcher);
  Activity getActivity();
  void startActivityForResult(Intent intent, int requestCode);
}
