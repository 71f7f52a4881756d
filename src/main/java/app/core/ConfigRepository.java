package app.core;

import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;

/**
 * Access to the stored Wear OS configuration rows; the newest row is the one in use.
 */
public interface ConfigRepository {
    WearOsConfiguration latest();

    void deleteOthers(long configId);

    void insert(WearOsConfiguration configuration);

    void update(WearOsConfiguration configuration);
}
