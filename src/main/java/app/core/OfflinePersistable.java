package app.core;

/**
 * A data provider whose current data can be written to the offline store.
 */
public interface OfflinePersistable {
    void storeOffline();
}
