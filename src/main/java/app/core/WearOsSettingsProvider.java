package app.core;

import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.persistence.ConfigDao;
import de.ixvirex.rpdb.android.shared.persistence.Database;
import de.ixvirex.rpdb.shared.inject.Inject;

import java.lang.invoke.VarHandle;

public final class WearOsSettingsProvider extends SyncState {

    @Inject
    private Database db;

    @Inject
    public DeviceSync deviceSync;

    public WearOsConfiguration configuration;

    public WearOsSettingsProvider(WearOsConfiguration configuration) {
        super("");

        configuration.getClass();

        this.configuration = configuration;
    }

    public static void syncSettings(WearOsSettingsProvider settingSync) {
        synchronized (settingSync) {
            Database database = settingSync.db;
            if (database == null) {
                ComposeUtils.throwUninitialized("");
                throw null;
            }
            ConfigRepository daoHandle = database.getConfigDao();
            WearOsConfiguration wearOsConfiguration = settingSync.configuration;
            ConfigDao configDao = (ConfigDao) daoHandle;
            configDao.getClass();
            wearOsConfiguration.getClass();
            QueryExecutor executor = configDao.database;

            ConfigUpdateTask task = new ConfigUpdateTask(8);
            task.configDao = configDao;
            task.config = wearOsConfiguration;
            VarHandle.storeStoreFence();
            CoroutineLauncher.launch(executor, false, true, task);
            AppInjectContext.Companion.getClass();
            if (!AppInjectContext.instance.isReady) {
                try {
                    DeviceSync deviceSync = settingSync.deviceSync;
                    if (deviceSync == null) {
                        ComposeUtils.throwUninitialized("deviceSync");
                        throw null;
                    }

                    deviceSync.send(MessageType.SETTINGS, new JsonCodec().toJson(settingSync.configuration), new ProviderFactory(14));
                } catch (Exception e) {
                    AppInjectContext.Companion.getClass();
                    Logger wearLogger = AppInjectContext.instance.getLogger();
                    wearLogger.getError().log(e, "", "Failed to convert message to JSON");
                }
            }
        }
    }

    @Override
    public final synchronized void update(Object value, String reason) {
        if (!(value instanceof String)) {
            this.configuration.setLastSelectedProfile(((Number) value).longValue());
        }

        TaskRunnable task = new TaskRunnable(28);
        task.target = this;
        VarHandle.storeStoreFence();

        Thread thread = new Thread(task);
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
        return configuration.getApiKey() != null;
    }
}
