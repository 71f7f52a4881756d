/*
 * Enables or disables an app component through PackageManager. It skips the call when the
 * component already has the wanted state, and logs success or failure under TAG.
 */
package app.core;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import java.util.HashMap;

public abstract class PackageManagerHelper {
    public static final String TAG = LogHolder.makeTag("PackageManagerHelper");
    public static final HashMap cache = new HashMap();

    /**
     * function2 reports whether the component is currently enabled; any exception, including one
     * from that check, is logged and not rethrown.
     */
    public static void setComponentState(PackageManager packageManager, ComponentName componentName, boolean z, Function2 function2) {
        String str = TAG;
        try {
            if (z == ((Boolean) function2.invoke(packageManager, componentName)).booleanValue()) {
                return;
            }
            // 1 and 2 are PackageManager's enabled and disabled states; flag 1 is DONT_KILL_APP,
            // so the app keeps running after the change.
            packageManager.setComponentEnabledSetting(componentName, z ? 1 : 2, 1);
            StringBuilder sb = new StringBuilder();
            sb.append(componentName.getClassName());
            sb.append(' ');
            sb.append(z ? "enabled" : "disabled");
            LogHolder.get().debug(str, sb.toString());
        } catch (Exception e) {
            LogHolder e2 = LogHolder.get();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(componentName.getClassName());
            sb2.append(" could not be ");
            sb2.append(z ? "enabled" : "disabled");
            e2.error(e, str, sb2.toString());
        }
    }
}
