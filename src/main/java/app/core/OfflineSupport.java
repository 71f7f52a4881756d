package app.core;

/**
 * A data provider that keeps a stored copy of its data for offline use.
 */
public interface OfflineSupport {
    /**
     * Writes the stored copy without blocking the caller.
     */
    void updateInBackground();
}
