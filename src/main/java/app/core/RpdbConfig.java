/*
 * Holds the application's runtime settings and fills them from two sources. load first reads the
 * injected properties file and calls each setter marked @PropsParsable with its non-blank value,
 * then forces a few fixed values, then hands over to the base class. Setters marked @IniConfig
 * validate their input; on rejection they log, keep the old value, and several notify the attached
 * updater after a change. Credentials are held as char arrays and exposed as new Strings or as a
 * Basic authorization header.
 */
package app.core;

import de.ixvirex.rpdb.shared.config.ini.IniConfig;
import de.ixvirex.rpdb.shared.config.props.PropsParsable;
import de.ixvirex.rpdb.shared.inject.Inject;

import java.lang.invoke.VarHandle;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

public class RpdbConfig extends IniConfigBase {

    @Inject
    private AppEnvironment utils;
    @Inject
    private OfflineStore store;
    @Inject(parameters = {"customizations.properties"})
    private PropertiesLoader propsReader;

    /**
     * Optional; setters that change update-related settings call onConfigChanged on it only when
     * it is non-null.
     */
    public ApplicationUpdater updater;

    public String apiUrl;
    public String socketUrl;
    /**
     * Stored as char arrays; both must be non-null for hasCredentials and the derived getters to
     * return anything.
     */
    private char[] basicAuthUser;
    private char[] basicAuthPassword;

    public String shortApplicationName = "RPdb";
    public String companyName = "ExampleSoft";
    public String version = "3.0.0";

    public boolean quiet = false;
    public boolean debug = false;
    /**
     * Default level 2, the same value setPrintLogLevel restores on null.
     */
    public int printLogLevel = 2;
    public boolean logParameter = false;
    public LocaleConfig forcedLanguage = null;
    /**
     * 1 means socket and 2 means pull, as mapped by setUpdateMethod; load overrides this default
     * with 2.
     */
    public int updateMethod = 1;
    /**
     * Seconds; 900 by default, and load sets it to 0.
     */
    public int pullInterval = 60 * 15;
    public boolean offlineMode = false;
    public boolean searchForUpdates = false;
    public boolean showAttributeIcons = false;
    public final boolean initialized = true;

    /**
     * Empty rather than null when no version is ignored, matching what setSearchForUpdatesIgnore
     * stores for null.
     */
    public String searchUpdatesIgnoreVersion = "";

    // The store the offline copies are kept in.
    public final OfflineStore getStore() {
        return store;
    }

    public RpdbConfig(String defaultConfName) {
        super(defaultConfName);
    }

    public RpdbConfig() {
        super("global.ini");
    }

    @Override
    public final void load() {
        PropsContext propsContext = new PropsContext(propsReader, logger);
        // Without a reader, no property setters run, but the fixed assignments and super.load
        // below still happen.
        if (propsContext.reader == null)
            propsContext.logger.log("e", "PropsReader is null");
        else {
            // Walks from the runtime class up to, but not including, Object, so annotated setters
            // declared in superclasses are found too. getDeclaredMethods returns no particular
            // order, so setters must not rely on running in sequence.
            ArrayList<Method> methods = new ArrayList<>();
            Class class_ = this.getClass();
            while (class_ != Object.class) {
                methods.addAll(Arrays.asList(class_.getDeclaredMethods()));
                class_ = class_.getSuperclass();
            }
            for (Method method : methods) {
                if (!method.isAnnotationPresent(PropsParsable.class)) continue;
                String key = method.getAnnotation(PropsParsable.class).key();
                String value = propsContext.reader.properties.getProperty(key);
                // Missing or whitespace-only values are skipped, so the setter is not called and
                // the field keeps its current value; for example, apiURL set to spaces leaves
                // apiUrl unchanged.
                if (value == null || value.strip().equals("")) continue;
                try {
                    // Every @PropsParsable setter in this class takes one String, which matches
                    // this call; a setter that throws is logged, and the loop continues with the
                    // next method.
                    method.invoke(this, value);
                } catch (Exception e) {
                    propsContext.logger.logException("e", e, "Could not invoke method for key {0}", key);
                }
            }
        }

        utils.getClass(); // Only to make sure "utils" is not null
        utils.getClass();
        // Runs after the property setters, so a programNameShort value applied above is
        // overwritten here.
        shortApplicationName = "RPdb";
        systemUtils.getClass();
        updateMethod = 2;

        systemUtils.getClass();
        pullInterval = 0;

        super.load();
    }

    public String getApiUrl() {
        return apiUrl;
    }

    /**
     * Joins user and password with a colon, Base64-encodes the platform-default-charset bytes and
     * prefixes "Basic "; for example, user a and password b give "Basic YTpi". Returns null unless
     * both are set.
     */
    public final String getBasicAuthHeader() {
        if (!this.hasCredentials()) return null;
        byte[] string = Base64.getEncoder().encode(new StringBuilder().append(basicAuthUser).append(":").append(basicAuthPassword).toString().getBytes());
        return "Basic " + new String(string);
    }

    public String getBasicAuthPassword() {
        // Returns a fresh String on each call, and null when either credential is missing, even if
        // this one is set.
        if (this.hasCredentials()) return new String(this.basicAuthPassword);
        return null;
    }

    public String getBasicAuthUser() {
        if (this.hasCredentials()) return new String(this.basicAuthUser);
        return null;
    }

    public final String getLogsDirectory() {
        return systemUtils.ensureDirectory("logs");
    }

    public int getPullInterval() {
        return pullInterval;
    }

    public String getSocketUrl() {
        return socketUrl;
    }

    public int getUpdateMethod() {
        return updateMethod;
    }

    public final boolean hasCredentials() {
        return this.basicAuthPassword != null && this.basicAuthUser != null;
    }

    public boolean isSearchForUpdates() {
        return searchForUpdates;
    }

    public boolean isOfflineMode() {
        return offlineMode;
    }

    /** Whether attributes, entries and profiles are kept for offline use: in offline mode. */
    public boolean isOfflineStorageEnabled() {
        return isOfflineMode();
    }

    public boolean isShowAttributeIcons() {
        return showAttributeIcons;
    }

    @IniConfig(key = "basicAuthPassword", section = "API")
    @PropsParsable(key = "apiBasicAuthPassword")
    public void setApiBasicAuthPassword(String value) {
        this.basicAuthPassword = value == null ? null : value.toCharArray();
    }

    @IniConfig(key = "basicAuthUser", section = "API")
    @PropsParsable(key = "apiBasicAuthUser")
    public void setApiBasicAuthUser(String value) {
        this.basicAuthUser = value == null ? null : value.toCharArray();
    }

    @IniConfig(key = "url", section = "API")
    @PropsParsable(key = "apiURL")
    public boolean setApiUrl(String apiUrl) {
        try {
            if (apiUrl == null || apiUrl.isEmpty()) {
                this.apiUrl = null;
                return true;
            }
            // Check URL
            URL url = new URL(apiUrl);
            url.toURI();
            if (!url.getProtocol().equals("http") && !url.getProtocol().equals("https"))
                throw new Exception("No valid protocol given (http / https)");
            this.apiUrl = apiUrl.endsWith("/") ? apiUrl : apiUrl + "/";
            return true;
        } catch (Exception e) {
            logger.logFormat("w","Invalid URL given: \"{0}\"", apiUrl);
        }
        return false;
    }

    @PropsParsable(key = "programNameLong")
    public void setApplicationNameLong(String appName) {
        // Not used
    }

    @PropsParsable(key = "programNameShort")
    public void setApplicationNameShort(String appName) {
        this.shortApplicationName = appName;
    }

    @PropsParsable(key = "company")
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @PropsParsable(key = "googlePlayRelease")
    public void setGooglePlayRelease(String set) {
        if (set != null) {
            if (set.equalsIgnoreCase("true") || set.equalsIgnoreCase("1")) {
                // value is read but not applied
            }
        }
    }

    @PropsParsable(key = "mainURL")
    public void setMainURL(String mainUrl) {
        // not used
    }

    @IniConfig(key = "searchUpdates", section = "PROGRAM")
    public void setSearchForUpdates(Boolean checkForUpdates) {
        // A null Boolean counts as false; the same rule holds for the other Boolean setters below.
        this.searchForUpdates = checkForUpdates == null ? false : checkForUpdates;
    }

    @IniConfig(key = "offlineMode", section = "PROGRAM")
    public void setOfflineMode(Boolean offlineMode) {
        this.offlineMode = offlineMode == null ? false : offlineMode;
    }

    @IniConfig(key = "showAttributeIcons", section = "PROGRAM")
    public void setShowAttributeIcons(Boolean showAttributeIcons) {
        this.showAttributeIcons = showAttributeIcons == null ? false : showAttributeIcons;
    }

    @IniConfig(key = "updateMethod", section = "PROGRAM")
    public boolean setUpdateMethod(String updateMethod) {
        // Null restores pull (2) without notifying the updater. Other input is stripped and
        // lowercased, so " Pull " selects 2. Unknown text logs an error, returns false and keeps
        // the value, and only a successful match notifies the updater.
        if (updateMethod == null) {
            this.updateMethod = 2;
            return true;
        }
        String method = updateMethod.strip().toLowerCase();
        if (method.equals("socket"))
            this.updateMethod = 1;
        else if (method.equals("pull"))
            this.updateMethod = 2;
        else {
            logger.logFormat("ee", "No valid update method given: \"{0}\". Expected \"socket\" or \"pull\"", method);
            return false;
        }

        if (this.updater != null) this.updater.onConfigChanged();
        return true;
    }

    @IniConfig(key = "pullInterval", section = "PROGRAM")
    public void setPullInterval(Integer pullInterval) {
        // Null falls back to 900. Values of 300 or more, or exactly 0, are stored; anything else,
        // such as 120 or -1, is logged and ignored. The updater is notified either way, even when
        // the value was rejected.
        pullInterval = pullInterval == null ? 60 * 15 : pullInterval;
        if (pullInterval >= 60 * 5 || pullInterval.intValue() == 0)
            this.pullInterval = pullInterval;
        else
            logger.log("ee", "The pull interval has to be greater or equal 300 seconds");

        if (this.updater != null) this.updater.onConfigChanged();
    }

    @IniConfig(key = "socketUrl", section = "API")
    @PropsParsable(key = "socketURL")
    public boolean setSocketUrl(String socketUrl) {

        try {
            // Null or empty clears the URL and returns true without notifying the updater.
            if (socketUrl == null || socketUrl.isEmpty()) {
                this.socketUrl = null;
                return true;
            }

            URI uri = new URI(socketUrl);
            // A URI without a scheme, such as host/path, makes getScheme() return null; the
            // resulting NullPointerException is caught below and logged like any other invalid
            // URL.
            if (!uri.getScheme().equals("ws") && !uri.getScheme().equals("wss"))
                throw new Exception("No valid protocol given (ws / wss)");
            if (uri.getHost() == null) throw new Exception("Could not determine host");

            // A trailing slash is added when missing, and only an accepted non-empty URL notifies
            // the updater.
            this.socketUrl = socketUrl.endsWith("/") ? socketUrl : socketUrl + "/";
            if (this.updater != null) this.updater.onConfigChanged();
            return true;
        } catch (Exception e) {
            logger.logException("w",e,"Invalid socket URL given: \"{0}\"", socketUrl);
        }

        return false;
    }

    @IniConfig(key = "printLogLevel", section = "PROGRAM")
    public boolean setPrintLogLevel(String logLevel) {
        if (logLevel == null) {
            this.printLogLevel = 2;
            return true;
        }
        // A result of 0 is treated as unrecognised text; any other level is stored as returned.
        int lvl = Logger2.parseLevel(logLevel);
        if (lvl != 0) {
            this.printLogLevel = lvl;
            return true;
        } else
            logger.logFormat("ee","Invalid value for 'printLogLevel' given: '{0}. Expecting 'trace', 'debug', 'info', 'warning' or 'error'", logLevel);

        return false;
    }

    @IniConfig(key = "quiet", section = "PROGRAM")
    public void setQuiet(Boolean quiet) {
        this.quiet = quiet == null ? false : quiet;
    }

    @IniConfig(key = "debug", section = "PROGRAM")
    public void setDebug(Boolean debug) {
        this.debug = debug == null ? false : debug;
    }

    @PropsParsable(key = "urlChangable")
    public void setUrlChangable(String set) {
        if (set != null) {
            if (set.equalsIgnoreCase("true") || set.equalsIgnoreCase("1")) {
                // value is read but not applied
            }
        }
    }

    @IniConfig(key = "logParameter", section = "PROGRAM")
    public void setLogParameter(Boolean log) {
        this.logParameter = log == null ? false : log;
    }

    @IniConfig(key = "searchUpdatesIgnoreVersion", section = "PROGRAM")
    public void setSearchForUpdatesIgnore(String version) {
        this.searchUpdatesIgnoreVersion = version == null ? "" : version;
    }

    @PropsParsable(key = "version")
    public void setVersion(String version) {
        this.version = version;
    }

    @PropsParsable(key = "versionDate")
    public void setVersionDate(String date) {
        // Not used
    }

    @IniConfig(key = "ignoreEA", section = "PROGRAM")
    public void setIgnoreEA(Boolean ignoreEA) {
        // Not used
    }

    @PropsParsable(key = "webURL")
    public void setWebAppUrl(String url) {
        // Not Used
    }

    @IniConfig(key = "language", section = "PROGRAM")
    public boolean setForcedLanguage(String langCode) {
        // Null clears the forced language and notifies listeners with null before resetting the
        // shared locale.
        if (langCode == null) {
            this.forcedLanguage = null;
            // Null resets to the default: listeners get null, the forced locale is cleared,
            // and the system locale is then taken from LocalizedStrings.getLocale().
            ArrayList listeners = LocalizedStrings.services;
            ListenerAction action = new ListenerAction(9);
            action.value = null;
            // The fence orders the write of action.value before the action is handed to the
            // listeners.
            VarHandle.storeStoreFence();
            listeners.forEach(action);
            LocalizedStrings.locale = null;
            systemUtils.setLocale(LocalizedStrings.getLocale());
            return true;
        }
        // Input is lowercased and trimmed, then accepted if it equals the lowercased code or the
        // locale language of ENGLISH or GERMAN, with ENGLISH tested first. Anything else logs an
        // error, returns false and leaves forcedLanguage, the listeners and the shared locale
        // untouched.
        langCode = langCode.toLowerCase().trim();
        if (langCode.equals(LocaleConfig.ENGLISH.code.toLowerCase())
                || langCode.equals(LocaleConfig.ENGLISH.locale.getLanguage().toLowerCase())) {
            forcedLanguage = LocaleConfig.ENGLISH;
        } else if (langCode.equals(LocaleConfig.GERMAN.code.toLowerCase())
                || langCode.equals(LocaleConfig.GERMAN.locale.getLanguage().toLowerCase())) {
            forcedLanguage = LocaleConfig.GERMAN;
        } else {
            logger.logFormat("ee","Invalid or not supported value for 'langauge' given: '{0}'", langCode);
            return false;
        }

        LocaleConfig langLocaleTemp = forcedLanguage;
        ArrayList listeners = LocalizedStrings.services;
        ListenerAction action = new ListenerAction(9);
        action.value = langLocaleTemp;
        VarHandle.storeStoreFence();
        listeners.forEach(action);
        // Listeners run before LocalizedStrings.locale is updated, so they see the old value there.
        LocalizedStrings.locale = langLocaleTemp;
        // Receives the chosen LocaleConfig directly, whereas the null branch passes the result of
        // LocalizedStrings.getLocale().
        systemUtils.setLocale(forcedLanguage);
        return true;
    }
}
