package app.core;

import de.ixvirex.rpdb.shared.persistence.BaseDataProvider;

/**
 * Scheduled by {@link BaseDataProvider#registerProvider}: updates the offline data of the
 * registered providers.
 */
public final class ProviderUpdateTask implements Runnable {
    public BaseDataProvider owner;
    public boolean force;

    @Override
    public final void run() {
        owner.updateRegistered(force);
    }
}
