/*
 * Function reference that reports whether a broadcast receiver component is enabled. It is exposed
 * as the RECEIVER_ENABLED singleton, bound to PackageManagerHelper.isReceiverEnabled. An explicit
 * enabled setting is answered directly. The default setting is resolved from the manifest through
 * getReceiverInfo and cached in PackageManagerHelper.cache, which is locked around each read and
 * write.
 */
package app.core;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;

public final class ReceiverEnabledChecker extends FunctionReferenceImpl implements Function2 {
	public static final ReceiverEnabledChecker RECEIVER_ENABLED = new ReceiverEnabledChecker(2, PackageManagerHelper.class, "isReceiverEnabled", "isReceiverEnabled(Landroid/content/pm/PackageManager;Landroid/content/ComponentName;)Z", 1);

	public ReceiverEnabledChecker(int arity, Class owner, String name, String signature, int flags) {
		super(arity, owner, name, signature, flags);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		PackageManager PackageManager = (PackageManager) obj;
		ComponentName ComponentName = (ComponentName) obj2;
		int componentEnabledSetting = PackageManager.getComponentEnabledSetting(ComponentName);
		ComponentInfo resolveInfo;
		Boolean bool;
		boolean z = false;
		// Setting 1 means explicitly enabled, so the result is true. Any other non-zero setting,
		// such as disabled, gives false.
		if (componentEnabledSetting != 0) {
			if (componentEnabledSetting == 1) {
				z = true;
			}
		} else {
			HashMap<ComponentName, Boolean> hashMap = PackageManagerHelper.cache;
			synchronized (hashMap) {
				bool = hashMap.get(ComponentName);
			}
			if (bool != null) {
				z = bool.booleanValue();
			} else {
				try {
					// Flag 512 asks PackageManager to include disabled components, so a receiver
					// that is off by default is still found.
					resolveInfo = PackageManager.getReceiverInfo(ComponentName, 512);
				} catch (PackageManager.NameNotFoundException e) {
					LogHolder.get().error(e, PackageManagerHelper.TAG, ComponentName.getClassName() + " could not be found in manifest");
					resolveInfo = null;
				}

				// A receiver that cannot be found caches false, so later calls skip both the
				// lookup and the log entry.
				Boolean valueOf = resolveInfo != null ? resolveInfo.enabled : Boolean.valueOf(z);
				synchronized (hashMap) {
					hashMap.put(ComponentName, valueOf);
				}
				return valueOf;
			}
		}
		return Boolean.valueOf(z);
	}
}
