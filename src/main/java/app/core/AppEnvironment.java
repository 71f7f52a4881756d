package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import de.ixvirex.rpdb.shared.inject.Inject;

import java.io.File;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppEnvironment {
    /**
     * Cached absolute files directory with a trailing slash; filled once in ensureDirectory under
     * the instance lock and reused by every later call.
     */
    public static volatile String filesDirPath;

    public static final Companion companion = new Companion(null);

    @Inject(parameters = "AndroidUtils")
    private Logger2 logger;

    /**
     * Sets the locale for the app's context.
     * @param locale The locale configuration to use.
     */
    public final void setLocale(LocaleConfig locale) {
        // A null config leaves the locale unchanged.
        if(locale != null) {
            Context context = AppInjectContext.Companion.getContext();
            Locale nLocale = locale.locale;
            // This changes the default locale for the whole process, not only for this context.
            Locale.setDefault(nLocale);
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(nLocale);
            config.setLayoutDirection(nLocale);
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
    }

    /**
     * Checks if there is an active network connection.
     * @return True if there is a network connection, false otherwise.
     */
    public final boolean hasNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) AppInjectContext.Companion.getContext().getSystemService("connectivity");
        Network network = cm.getActiveNetwork();
        // No active network means no connection, whatever its capabilities would be.
        if(network == null)
            return false;
        NetworkCapabilities nc = cm.getNetworkCapabilities(network);
        if(nc == null)
            return false;
        // Only these four transport types count as connected; any other transport yields false.
        return nc.hasTransport(0) || nc.hasTransport(1) || nc.hasTransport(3) || nc.hasTransport(2);
    }

    /**
     * Ensures that a directory below the app's files directory exists. If the directory does not exist, it is created.
     * @param directoryPath The path of the directory, relative to the files directory.
     * @return The absolute path of the directory, ending with a slash.
     */
    public final String ensureDirectory(String directoryPath) {
        // The lock keeps concurrent first calls from racing on the lazy fill of filesDirPath.
        synchronized(this) {
            if(filesDirPath == null)
                filesDirPath = AppInjectContext.Companion.getContext().getFilesDir().getAbsolutePath() + "/";
            directoryPath = (filesDirPath != null ? filesDirPath : "/data/user/0/de.sampleuser.rpdb.android/files/").concat(directoryPath);
        }
        // A trailing slash is always ensured so callers can append file names directly, e.g.
        // "logs" becomes "<filesDir>/logs/".
        if(!directoryPath.endsWith("/"))
            directoryPath += "/";
        // Only thrown exceptions are logged; the path is returned whether or not the directory now
        // exists.
        try {
            if(!new File(directoryPath).exists())
                new File(directoryPath).mkdirs();
        }
        catch(Exception e) {
            // The logger is injected and may still be null here.
            if(logger != null)
                logger.log("e", e, "Cannot create directory \"{0}\"", directoryPath);
        }
        return directoryPath;
    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
