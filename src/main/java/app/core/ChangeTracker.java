package app.core;

import de.ixvirex.rpdb.shared.inject.Inject;

/**
 * Keeps the store the data changes are saved to, so the controller can write it out before the
 * process ends (System.exit skips the background writes).
 */
public class ChangeTracker {
    @Inject
    protected OfflineStore changeStore;

    public final OfflineStore getChangeStore() {
        return changeStore;
    }
}
