package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import de.ixvirex.rpdb.shared.inject.Inject;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * The profiles the screens show and the one the user works in. The active profile is the one
 * whose id is stored as lastSelectedProfile; none (null) means every attribute and entry is shown.
 * Listeners are told when the profiles or the selection change.
 */
public class ProfileManager implements Loadable2 {
    @Inject
    protected PersistenceState profileState;
    @Inject
    protected AttributeController attributeController;
    @Inject
    protected SyncState syncState;

    public final SnapshotStateList<Profile> profiles = new SnapshotStateList<>();
    public final MutableState<Profile> selectedProfile = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Profile> activeProfile = selectedProfile;
    // The attributes of the active profile, in the provider's order.
    public final ArrayList<Attribute> attributes = new ArrayList<>();
    public final ArrayList<Listener2> listeners = new ArrayList<>();

    @Override
    public final void load() {
        refresh();
    }

    /**
     * Takes the profiles from the profile store and selects the stored one again.
     */
    public final void refresh() {
        List loaded = profileState.getProvider().getProfiles();
        synchronized (profiles) {
            profiles.clear();
            for (Object profile : loaded) {
                profiles.add((Profile) profile);
            }
        }
        apply(syncState.getLastSelectedProfile());
    }

    /**
     * Makes the profile with the id the active one and stores its id; an unknown id (such as -1)
     * selects none.
     */
    public final void selectProfile(long id) {
        apply(id);
        syncState.update(id, "lastSelectedProfile");
    }

    private void apply(Long id) {
        Profile found = null;
        synchronized (profiles) {
            for (Profile profile : profiles) {
                if (profile.getId().equals(id)) {
                    found = profile;
                }
            }
        }
        selectedProfile.setValue(found);
        List<Attribute> all = attributeController.getProvider().attributes;
        synchronized (attributes) {
            attributes.clear();
            synchronized (all) {
                for (Attribute attribute : all) {
                    if (found == null || found.getAttributes().contains(attribute.getId())) {
                        attributes.add(attribute);
                    }
                }
            }
        }
        ArrayList<Listener2> current;
        synchronized (listeners) {
            current = new ArrayList<>(listeners);
        }
        for (Listener2 listener : current) {
            listener.onDataChanged(false);
        }
    }
}
