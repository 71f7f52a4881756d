package app.core;

import de.ixvirex.rpdb.shared.inject.Inject;
import de.ixvirex.rpdb.shared.persistence.ProfileStore;

/**
 * Holds the profile store and the load state of the profiles, like AttributeController for the
 * attributes: 1 nothing loaded, 2 offline copy loaded, 3 offline copy taken, 4 server data
 * loaded, 5 server data taken.
 */
public class PersistenceState {

    @Inject
    private ProfileStore provider;

    public int state = 1;

    public final ProfileStore getProvider() {
        return provider;
    }

    /**
     * State 2 advances to 3, and state 4 to 5 after the server's profiles are kept offline; other
     * states are left untouched.
     */
    public final void onDataLoaded() {
        if (state == 2 || state == 4) {
            if (state == 4) {
                provider.saveProfilesIfEnabled();
            }
            state = state == 2 ? 3 : 5;
        }
    }
}
