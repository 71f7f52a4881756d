package app.core;

import de.ixvirex.rpdb.shared.inject.Inject;
import de.ixvirex.rpdb.shared.persistence.AttributeDataProvider;

/**
 * Holds the attribute provider and the load state of the attributes, like EntryController does
 * for the entries: 1 nothing loaded, 2 offline copy staged, 3 offline copy applied, 4 server data
 * staged, 5 server data applied.
 */
public class AttributeController implements UpdateSink {

    @Inject
    private AttributeDataProvider provider;

    public int state = 1;

    public final AttributeDataProvider getProvider() {
        return provider;
    }

    @Override
    public final void report(int state) {
        this.state = state;
    }

    /**
     * Applies staged attributes: state 2 advances to 3 and state 4 to 5; other states are left
     * untouched.
     */
    public final void onDataLoaded() {
        if (state == 2 || state == 4) {
            provider.applyPendingAttributes();
            state = state == 2 ? 3 : 5;
        }
    }
}
