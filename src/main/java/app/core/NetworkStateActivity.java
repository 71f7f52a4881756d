/*
 * Tracks whether the device has a usable network and keeps a connectivity callback registered only
 * while the activity is started or resumed and the enabled flag is true. registerCallback seeds
 * the connected state from the active network and then registers once; unregisterCallback undoes
 * it, and both are guarded by lock and callbackRegistered. connectivityManager must be assigned
 * before the first registration, or UninitializedPropertyAccessException is thrown.
 */
package app.core;

import androidx.activity.ComponentActivity;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import kotlin.jvm.internal.Intrinsics;

public class NetworkStateActivity extends ComponentActivity {
   public final NetworkStateHolder networkState = new NetworkStateHolder();
   public final Object lock = new Object();
   /**
    * Guarded by lock; prevents registering the same callback twice when onStart and onResume both
    * run.
    */
   public boolean callbackRegistered;
   public ConnectivityManager connectivityManager;
   public final NetworkCallbackAdapter networkCallback = new NetworkCallbackAdapter(this, 1);

   public final void registerCallback() {
      if ((Boolean) this.networkState.enabled.getValue()) {
         ConnectivityManager manager = this.connectivityManager;
         if (manager != null) {
            Network activeNetwork = manager.getActiveNetwork();
            // Sets an initial value so the state is right before the first callback arrives; no
            // active network means false.
            this.networkState.connected.setValue(activeNetwork == null ? false : hasUsableTransport(this, activeNetwork));
            // Requests the same four transport types that hasUsableTransport accepts, all with
            // capability 16.
            NetworkRequest request = new NetworkRequest.Builder().addTransportType(1).addTransportType(0).addTransportType(3).addTransportType(2).addCapability(16).build();
            synchronized (this.lock) {
               if (!this.callbackRegistered) {
                  this.callbackRegistered = true;
                  // The field is reread under the lock, so a null here throws instead of skipping
                  // as the outer check does.
                  ConnectivityManager current = this.connectivityManager;
                  if (current == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("cm");
                     throw null;
                  }
                  current.registerNetworkCallback(request, this.networkCallback);
               }
            }
         }
      }
   }

   // True for Wi-Fi, cellular or ethernet, and for Bluetooth only once the network is validated.
   public static boolean hasUsableTransport(NetworkStateActivity activity, Network network) {
      ConnectivityManager manager = activity.connectivityManager;
      if (manager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("cm");
         throw null;
      }
      NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
      // A null capabilities result gives false for every transport.
      return capabilities != null && capabilities.hasTransport(1)
            || capabilities != null && capabilities.hasTransport(0)
            || capabilities != null && capabilities.hasTransport(3)
            || capabilities != null && capabilities.hasTransport(2) && capabilities.hasCapability(16);
   }

   /**
    * Does nothing when no callback is registered, so onPause followed by onDestroy unregisters
    * only once.
    */
   public final void unregisterCallback() {
      synchronized (this.lock) {
         if (this.callbackRegistered) {
            this.callbackRegistered = false;
            ConnectivityManager manager = this.connectivityManager;
            if (manager == null) {
               Intrinsics.throwUninitializedPropertyAccessException("cm");
               throw null;
            }
            manager.unregisterNetworkCallback(this.networkCallback);
         }
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.unregisterCallback();
   }

   @Override
   public void onPause() {
      super.onPause();
      this.unregisterCallback();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.registerCallback();
   }

   @Override
   public void onStart() {
      super.onStart();
      this.registerCallback();
   }
}
