/*
 * Network callback shared by two listeners and selected by kind. Kind 0 holds an AndroidScheduler
 * and runs its task on network gain or loss depending on the scheduler's type. Any other kind
 * holds a NetworkStateActivity, and on every availability, capability or loss event it recomputes
 * whether any known network has a usable transport, then stores that in the activity's connected
 * state.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.compose.runtime.MutableState;

import de.ixvirex.rpdb.android.shared.scheduler.AndroidScheduler;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkCallbackAdapter extends ConnectivityManager.NetworkCallback {
    /**
     * Picks which behaviour each callback runs, and with it how target is cast.
     */
    public final int kind;
    public final Object target;

    public NetworkCallbackAdapter(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAvailable(Network network) {
        int kind = this.kind;
        // getClass on the arguments works as a null check, throwing NullPointerException before
        // any work is done.
        network.getClass();
        switch (kind) {
            case 0:
                super.onAvailable(network);
                // Availability runs the task only when the scheduler's type is 6; a null task is
                // skipped.
                if (((AndroidScheduler) this.target).type == 6) {
                    Runnable task = ((AndroidScheduler) this.target).task;
                    if (task != null) {
                        task.run();
                    }
                }
                return;
            default:
                super.onAvailable(network);
                NetworkStateActivity activity = (NetworkStateActivity) this.target;
                // The flag is recomputed from every network the manager reports, not from the
                // event's network alone, so gaining a second network cannot clear it.
                MutableState<Boolean> state = activity.networkState.connected;
                ConnectivityManager manager = activity.connectivityManager;
                if (manager != null) {
                    Network[] allNetworks = manager.getAllNetworks();
                    allNetworks.getClass();
                    boolean usable = false;

                    for (Network candidate : allNetworks) {
                        candidate.getClass();
                        // The scan stops at the first usable network, and an empty network list
                        // yields false.
                        if (NetworkStateActivity.hasUsableTransport(activity, candidate)) {
                            usable = true;
                            break;
                        }
                    }

                    state.setValue(usable);
                    return;
                } else {
                    // A connectivity manager that was never set fails with Kotlin's uninitialized
                    // property error under the name cm.
                    Intrinsics.throwUninitializedPropertyAccessException("cm");
                    throw null;
                }
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        int kind = this.kind;
        network.getClass();
        capabilities.getClass();
        switch (kind) {
            case 0:
                // Kind 0 never runs the scheduler's task on capability changes.
                super.onCapabilitiesChanged(network, capabilities);
                capabilities.hasCapability(11);
                return;
            default:
                super.onCapabilitiesChanged(network, capabilities);
                NetworkStateActivity activity = (NetworkStateActivity) this.target;
                // Same recomputation as in onAvailable, so a capability change on any network can
                // flip the flag.
                MutableState<Boolean> state = activity.networkState.connected;
                ConnectivityManager manager = activity.connectivityManager;
                if (manager != null) {
                    Network[] allNetworks = manager.getAllNetworks();
                    allNetworks.getClass();
                    boolean usable = false;

                    for (Network candidate : allNetworks) {
                        candidate.getClass();
                        if (NetworkStateActivity.hasUsableTransport(activity, candidate)) {
                            usable = true;
                            break;
                        }
                    }

                    state.setValue(usable);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cm");
                    throw null;
                }
        }
    }

    @Override
    public final void onLost(Network network) {
        int kind = this.kind;
        network.getClass();
        switch (kind) {
            case 0:
                super.onLost(network);
                // Loss runs the task only for type 7, mirroring the availability case.
                if (((AndroidScheduler) this.target).type == 7) {
                    Runnable task = ((AndroidScheduler) this.target).task;
                    if (task != null) {
                        task.run();
                    }
                }
                return;
            default:
                super.onLost(network);
                NetworkStateActivity activity = (NetworkStateActivity) this.target;
                // After a loss the flag drops to false only when none of the networks the manager
                // still reports has a usable transport.
                MutableState<Boolean> state = activity.networkState.connected;
                ConnectivityManager manager = activity.connectivityManager;
                if (manager != null) {
                    Network[] allNetworks = manager.getAllNetworks();
                    allNetworks.getClass();
                    boolean usable = false;

                    for (Network candidate : allNetworks) {
                        candidate.getClass();
                        if (NetworkStateActivity.hasUsableTransport(activity, candidate)) {
                            usable = true;
                            break;
                        }
                    }

                    state.setValue(usable);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cm");
                    throw null;
                }
        }
    }
}
