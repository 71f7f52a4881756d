package de.ixvirex.rpdb.android;

import android.app.Application;
import android.content.Context;

import app.core.AppInitializer;
import app.core.AppInjectContext;
import app.core.BackgroundService;
import de.ixvirex.rpdb.android.activities.main.MainActivity;
import kotlin.Unit;

public class RPdb extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        // Application.onCreate runs before any receiver or activity, so both static contexts are
        // set before they are read and hold the application context.
        context = getApplicationContext();
        AppInjectContext.appContext = getApplicationContext();
        AppInjectContext.initializer = new AppInitializer(MainActivity.class, new AppDefaults(), () -> Unit.INSTANCE, BackgroundService.class, true);
    }

    public static Context context;
}
