/*
 * Wraps an IBinder as a WearableEventListener through BaseBinderProxy, passing the wearable
 * listener interface descriptor.
 */
package app.core;

import android.os.IBinder;

public final class WearableListenerProxy extends BaseBinderProxy implements WearableEventListener {
    public WearableListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.wearable.internal.IWearableListener", 1);
    }
}
