/*
 * Binds a saved-state provider to a registry under a key. attach sets the flag, observes the
 * lifecycle and registers the source's provider. ON_DESTROY clears the flag and removes this
 * observer, so attach can run again afterwards. close does nothing.
 */
package app.core;

public final class LifecycleBinder implements StateChangeObserver, AutoCloseable {
    public boolean attached;
    public final String key;
    public final SavedStateSource source;

    public LifecycleBinder(String key, SavedStateSource source) {
        this.key = key;
        this.source = source;
    }

    public final void attach(StateRegistry registry, LifecycleTracker lifecycle) {
        // A second attach while attached fails before anything is registered or observed.
        if (this.attached) {
            CoroutineErrors.fail("Already attached to lifecycleOwner");
            return;
        }
        this.attached = true;
        lifecycle.addObserver(this);
        registry.registerProvider(this.key, this.source.handle.provider);
    }

    @Override
    public final void close() {
    }

    @Override
    public final void onStateChanged(LifecycleHolder owner, LifecycleStage event) {
        if (event == LifecycleStage.ON_DESTROY) {
            this.attached = false;
            owner.getLifecycle().removeObserver(this);
        }
    }
}
