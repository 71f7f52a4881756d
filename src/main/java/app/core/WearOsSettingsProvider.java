/*
 * Keeps the watch configuration and exposes its key and profile fields as SyncState values. update
 * records a new last-selected profile and then starts a thread that calls syncSettings.
 * syncSettings stores the configuration through the injected database. If AppInjectContext is not
 * ready, it also sends the configuration as JSON through deviceSync. db and deviceSync are
 * injected and must be set before a sync runs.
 */
package app.core;

import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.persistence.Database;
import de.ixvirex.rpdb.shared.inject.Inject;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class WearOsSettingsProvider extends SyncState {

    @Inject
    private Database db;

    @Inject
    public MessageSender deviceSync;

    public WearOsConfiguration configuration;

    public WearOsSettingsProvider(WearOsConfiguration configuration) {
        super("");

        // A null configuration throws here.
        configuration.getClass();

        this.configuration = configuration;
    }

    public static void syncSettings(WearOsSettingsProvider settingSync) {
        // Locks on the same monitor as the synchronized update. The thread started from update
        // therefore waits until update returns, and syncs never overlap.
        synchronized (settingSync) {
            Database database = settingSync.db;
            if (database == null) {
                Intrinsics.throwUninitializedPropertyAccessException("db");
                throw null;
            }
            ConfigRepository daoHandle = database.getConfigDao();
            WearOsConfiguration wearOsConfiguration = settingSync.configuration;
            daoHandle.insert(wearOsConfiguration);
            AppInjectContext.Companion.getClass();
            // The message is sent only while AppInjectContext reports not ready; the database
            // insert above happens either way.
            if (!AppInjectContext.instance.isReady) {
                try {
                    MessageSender deviceSync = settingSync.deviceSync;
                    if (deviceSync == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("deviceSync");
                        throw null;
                    }

                    // The configuration is serialized with Gson, and exceptions thrown in this
                    // block are logged instead of ending the thread.
                    deviceSync.send(MessageType.SETTINGS, new Gson().toJson(settingSync.configuration), () -> Unit.INSTANCE);
                } catch (Exception e) {
                    AppInjectContext.Companion.getClass();
                    Logger2 wearLogger = AppInjectContext.instance.getLogger();
                    wearLogger.log("e", e, "Failed to convert message to JSON");
                }
            }
        }
    }

    @Override
    public final synchronized void update(Object value, String reason) {
        // A non-String value must be a Number, or the cast throws. A String skips the profile
        // change but still starts a sync.
        if (!(value instanceof String)) {
            this.configuration.setLastSelectedProfile(((Number) value).longValue());
        }

        // The sync runs on a new thread for each update.
        Thread thread = new Thread(() -> syncSettings(this));
        thread.start();
    }

    @Override
    public final String getApiKey() {
        return configuration.getApiKey();
    }

    @Override
    public final Long getApiKeyId() {
        return configuration.getApiKeyId();
    }

    @Override
    public final Long getLastSelectedProfile() {
        return configuration.getLastSelectedProfile();
    }

    @Override
    public final String getUserName() {
        return configuration.getUserName();
    }

    @Override
    public final boolean hasApiKey() {
        // True whenever the configuration holds a non-null key.
        return configuration.getApiKey() != null;
    }
}
