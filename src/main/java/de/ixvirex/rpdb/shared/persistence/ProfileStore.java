/*
 * Holds the profile list fetched from the server and mirrors it to and from offline storage.
 * syncProfiles replaces the list with the server's copy, and loadProfilesOffline replaces it with
 * the stored copy when offline storage is enabled. storeOffline writes it on a background thread.
 * Every method here touches the list under its own monitor, and getProfiles hands out a copy.
 */
package de.ixvirex.rpdb.shared.persistence;

import de.ixvirex.rpdb.shared.inject.Inject;
import de.ixvirex.rpdb.shared.persistence.offline.ProfileOffline;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.core.Logger2;
import app.core.OfflinePersistable;
import app.core.Loadable2;

import retrofit2.Response;

public class ProfileStore extends BaseDataProvider implements OfflinePersistable, Loadable2 {

    /**
     * Every method here locks on this list before reading or changing it.
     */
    public final ArrayList profiles = new ArrayList<>();

    @Inject(parameters = "ProfileDataProvider")
    private Logger2 logger;
    @Inject
    private ProfileOffline profileOffline;

    @Override
    public final void initLogger() {
        activeLogger = logger;
    }

    @Override
    public final void storeOffline() {
        // Each call starts a new thread and ignores the offline setting; saveProfilesIfEnabled is
        // the call that checks it.
        new Thread(() -> saveProfilesOffline()).start();
    }

    private void saveProfilesOffline() {
        logger.log("d", "Setting profiles for offline");
        synchronized (profiles) {
            profileOffline.setProfiles(profiles);
        }
    }

    public final void saveProfilesIfEnabled() {
        if (globalConfig.isOfflineStorageEnabled()) {
            storeOffline();
        }
    }

    /**
     * A copy taken under the lock, so callers can iterate without holding it.
     */
    public final List getProfiles() {
        ArrayList p = new ArrayList<>();
        synchronized (profiles) {
            p.addAll(profiles);
        }
        return p;
    }

    public final boolean loadProfilesOffline() {
        // With offline storage disabled the list is left as it is.
        if (!globalConfig.isOfflineStorageEnabled()) {
            return false;
        }
        synchronized (profiles) {
            profiles.clear();
            List temp = profileOffline.getProfiles();
            if (temp != null) {
                profiles.addAll(temp);
            }
        }
        return true;
    }

    public final void syncProfiles() throws Exception {
        this.authenticate();
        Response response = execute(apiClient.getDataApi().getProfiles(), null);
        synchronized (profiles) {
            profiles.clear();
            // A null body leaves the list empty.
            if (response.body() != null) {
                profiles.addAll((Collection) response.body());
            }
        }
    }
}
