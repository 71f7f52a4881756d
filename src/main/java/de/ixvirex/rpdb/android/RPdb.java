/*
 * Application subclass that stores the application context statically and in AppInjectContext. It
 * also installs an AppInitializer built from MainActivity, AppDefaults, a callback that does
 * nothing and BackgroundService.
 */
package de.ixvirex.rpdb.android;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;

import app.core.AppInitializer;
import app.core.AppInjectContext;
import app.core.BackgroundService;
import de.ixvirex.rpdb.android.activities.main.MainActivity;
import kotlin.Unit;

/**
 * The application. WorkManager (the scheduler's jobs) is initialised on first use with the
 * configuration given here.
 */
public class RPdb extends Application implements Configuration.Provider {
    @Override
    public final void onCreate() {
        super.onCreate();

        context = getApplicationContext();
        AppInjectContext.appContext = getApplicationContext();
        AppInjectContext.initializer = new AppInitializer(MainActivity.class, new AppDefaults(), () -> Unit.INSTANCE, BackgroundService.class, true);
    }

    public static Context context;

    @Override
    public Configuration getWorkManagerConfiguration() {
        // Returns the default WorkManager configuration, with no custom settings.
        return new Configuration.Builder().build();
    }
}
