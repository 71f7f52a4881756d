package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's side of the configuration: how the app logs in (API key, or user name and
 * password) and the local preferences per attribute, which AttributeConfigurer applies to every
 * loaded attribute. The platform subclass keeps it (on Wear: WearOsSettingsProvider).
 */
public abstract class SyncState {
    public final String name;

    public String username;
    public String password = "";

    public final List<Long> hiddenAttributes = new ArrayList<>();
    public final Map<Long, String> executablePaths = new HashMap<>();
    public final List<Long> excludedFromExecution = new ArrayList<>();
    public final List<Long> hiddenResponses = new ArrayList<>();

    public SyncState(String name) {
        this.name = name;
    }

    public abstract String getApiKey();

    /** The user the API key belongs to; null when unknown. */
    public abstract Long getApiKeyId();

    public abstract Long getLastSelectedProfile();

    public abstract String getUserName();

    public abstract boolean hasApiKey();

    /** Stores a changed value; reason names what changed. */
    public abstract void update(Object value, String reason);

    public String getPassword() {
        return password;
    }

    public Long getCurrentUser() {
        return getApiKeyId();
    }

    public boolean isLoggedIn() {
        return hasApiKey() || (username != null && !username.isBlank() && !getPassword().isBlank());
    }
}
