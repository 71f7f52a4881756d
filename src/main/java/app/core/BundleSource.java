/*
 * Implements BundleProvider by returning a new, empty Bundle on each saveState call.
 */
package app.core;

import android.os.Bundle;

public final class BundleSource implements BundleProvider {
    public StateHost host;

    @Override // app.core.BundleProvider
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        // Throws NullPointerException when host or its state is null; the state itself is not put
        // into the bundle.
        this.host.getState().getClass();
        return bundle;
    }
}
