package app.core;

import de.ixvirex.rpdb.shared.persistence.AttributeDataProvider;
import de.ixvirex.rpdb.shared.persistence.ProfileStore;

/**
 * One of the three loads of AppComponent.refreshAll, run on the refresh pool: 0 entries,
 * 1 attributes, 2 profiles. Each first stages the offline copy (state 2), then the server's
 * data (state 4); the owner's onDataLoaded/commitState calls apply them. results holds the
 * failure flags 0 (entries), 1 (attributes) and 3 (profiles); slot 2 is set when the entries
 * came from the server.
 */
public final class LoadTask implements Runnable {
    public final int kind;
    public AppComponent owner;
    public boolean bypassCache;
    public Boolean[] results;

    public LoadTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                boolean loaded = owner.container.loadEntries(bypassCache) != null;
                results[0] = !loaded;
                results[2] = loaded;
                break;
            }
            case 1: {
                AttributeController controller = owner.attributeController;
                AttributeDataProvider provider = controller.getProvider();
                try {
                    if (provider.loadOffline())
                        controller.state = 2;
                    provider.fetchAttributes(false);
                    controller.state = 4;
                } catch (Exception e) {
                    AppComponent.logger.log("w", e, "Failed to load the attributes");
                    results[1] = true;
                }
                break;
            }
            default: {
                PersistenceState holder = owner.scheduler;
                ProfileStore store = (ProfileStore) holder.getProvider();
                try {
                    if (store.loadProfilesOffline())
                        holder.state = 2;
                    store.syncProfiles();
                    holder.state = 4;
                } catch (Exception e) {
                    AppComponent.logger.log("w", e, "Failed to load the profiles");
                    results[3] = true;
                }
                break;
            }
        }
    }
}
