package app.core;

import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;

import java.io.File;

/**
 * The Wear OS configuration: there is no INI file, the server address, credentials and update
 * settings come from the {@link WearOsConfiguration} the phone sent.
 */
public class RpdbConfigImpl extends RpdbConfig {

    public volatile WearOsConfiguration configuration;

    public RpdbConfigImpl(WearOsConfiguration configuration) {
        super(null);
        setConfiguration(configuration);
    }

    private void setConfiguration(WearOsConfiguration configuration) {
        this.configuration = configuration;
        setApiBasicAuthUser(configuration.getApiBasicAuthUser());
        setApiBasicAuthPassword(configuration.getApiBasicAuthPassword());
    }

    /** Once loaded, the logs directory is known: the log file goes there from now on. */
    @Override
    public void initialize() {
        Logger2.logDirectory = new File(getLogsDirectory());
    }

    /** Takes over a configuration the phone sent; the updater then follows the new settings. */
    public void update(WearOsConfiguration configuration) {
        setConfiguration(configuration);
        if (updater != null) updater.onConfigChanged();
    }

    @Override
    public String getApiUrl() {
        return configuration.getApiUrl();
    }

    @Override
    public String getSocketUrl() {
        return configuration.getSocketUrl();
    }

    @Override
    public int getPullInterval() {
        return configuration.getPullInterval();
    }

    /** 1 = updates pushed through the websocket, 2 = pulled every pull interval. */
    @Override
    public int getUpdateMethod() {
        return configuration.getUseWebsocket() ? 1 : 2;
    }

    @Override
    public boolean isOfflineMode() {
        return configuration.getOfflineMode();
    }

    @Override
    public boolean isSearchForUpdates() {
        return configuration.getSearchForUpdates();
    }

    @Override
    public boolean isShowAttributeIcons() {
        return configuration.getShowAttributeIcons();
    }
}
