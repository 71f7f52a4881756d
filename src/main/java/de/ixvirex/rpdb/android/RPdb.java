package de.ixvirex.rpdb.android;

import android.app.Application;
import android.content.Context;

import app.core.AppInitializer;
import app.core.AppInjectContext;
import app.core.BackgroundService;
import app.core.ConfigProvider;
import app.core.DefaultProvider;
import de.ixvirex.rpdb.android.activities.main.MainActivity;

public class RPdb extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        // Application.onCreate runs before any receiver or activity, so both static contexts are
        // set before they are read and hold the application context.
        context = getApplicationContext();
        AppInjectContext.appContext = getApplicationContext();
        AppInjectContext.initializer = new AppInitializer(MainActivity.class, new DefaultProvider(28), new ConfigProvider(0), BackgroundService.class, true);
    }

    public static Context context;
}
