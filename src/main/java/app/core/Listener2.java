package app.core;

/**
 * Listens to changes of the loaded data (attributes and entries), see AppComponent.addListener.
 */
public interface Listener2 {
    void onDataChanged(boolean force);
}
