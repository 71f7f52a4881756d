/*
 * Builds and runs the wear-side controller on top of WearBaseService. The constructor pulls its
 * collaborators from the injector, runs one pass of the entry executor, then publishes itself to
 * AppHolder and AppInjectContext and starts any tasks queued before it existed. onStarted
 * registers config-dependent bindings built from the current or a default WearOsConfiguration. The
 * activity callbacks feed the MessageView tracker and flip isReady. When Tasker support is off,
 * pausing detaches and persists the entry executor, and destroying can flush the stores and end
 * the process. The static AppModule is created once, passed to the super constructor and
 * registered again in initDependencies.
 */
package de.ixvirex.rpdb.android;

import android.app.Activity;
import android.util.Log;

import app.core.AppComponent;
import app.core.AppInjectContext;
import app.core.AppModule;
import app.core.ApplicationUpdater;
import app.core.EntryExecutor;
import app.core.Logger2;
import app.core.MessageView;
import app.core.NetworkModule;
import app.core.ProfileManager;
import app.core.RpdbConfig;
import app.core.RpdbConfigImpl;
import app.core.StartupTask;
import app.core.StorageModule;
import app.core.SyncState;
import app.core.UpdateSettings;
import app.core.WearBaseService;
import app.core.WearOsSettingsProvider;
import de.ixvirex.rpdb.android.services.WearExecution;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.scheduler.AndroidScheduler;

import java.lang.invoke.VarHandle;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppController extends WearBaseService {
    /**
     * Assigned only after the startup pass, and refreshed after every syncNow.
     */
    public final ProfileManager syncManager;
    public static final Companion Companion;
    /**
     * Shared by every instance in the process; the constructor also stores the entry executor in
     * it as taskerExecutor.
     */
    public static final AppModule module;
    /**
     * Receives each activity event; onActivityStarted writes its current activity under
     * tracker.lock.
     */
    public final MessageView activityTracker;
    /**
     * Static, so "translation.wear" is registered at most once per process, even when several
     * controllers are created.
     */
    public static boolean translationsLoaded;

    public AppController() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Initialize the base service class
        super(MessageView.class, WearExecution.class, ApplicationUpdater.class, module);

        Object instance = this.injector.resolve(MessageView.class, null, true, null);
        this.activityTracker = (MessageView) instance;
        // The logger is resolved with a one-element argument array holding "shared".
        String[] names = new String[1];
        names[0] = "shared";
        instance = this.injector.resolve(Logger2.class, names, false, null);
        this.logger2 = (Logger2) instance;
        instance = this.injector.resolve(AndroidScheduler.class, null, false, null);
        AndroidScheduler schedulerInstance = (AndroidScheduler) instance;
        instance = this.injector.resolve(ApplicationUpdater.class, null, true, null);
        ApplicationUpdater syncTimesInstance = (ApplicationUpdater) instance;
        EntryExecutor listener = this.entryExecutor;
        // Entries the phone sends for Tasker run through the same executor (DataSyncListener).
        module.taskerExecutor = listener;
        // The scheduler is attached only for this first onDataChanged call and then detached;
        // Autostart attaches it again when Tasker support is enabled.
        this.addListener(listener, true, true);
        listener.onDataChanged(true);
        this.removeListener(this.entryExecutor);
        Log.d("RPdb", "RPdb startup completed (injection)");
        // Resolved only after the listener pass above has finished.
        instance = this.injector.resolve(ProfileManager.class, null, true, null);
        this.syncManager = (ProfileManager) instance;

        // Published only after every final field above is assigned; until then
        // AppHolder.Companion.getController throws.
        AppHolder.controller = this;
        AppInjectContext.currentController = this;
        ArrayList pendingTasks = AppInjectContext.pendingTasks;
        // Holding the list's monitor across the loop and the clear makes them one step for any
        // code that also synchronizes on this list.
        synchronized (pendingTasks) {
            // The size is read once, so three queued tasks start three threads and the list is
            // then emptied.
            int size = pendingTasks.size();
            int i = 0;
            while (i < size) {
                Object pendingTask = pendingTasks.get(i);
                i++;
                // Each task queued before the controller existed runs on its own thread.
                new Thread((Runnable) pendingTask).start();
            }

            AppInjectContext.pendingTasks.clear();
        }

        // Logs the user name and API key ID taken from syncState.
        Log.d("RPdb-Logger", "Username = " + this.syncState.getUserName() + " | Api Key ID = " + this.syncState.getApiKeyId());
    }

    @Override
    public final void initDependencies() {
        // Guards the one-time translation registration.
        if (!AppController.translationsLoaded) {
            AppComponent.registerTranslations("translation.wear");
            AppController.translationsLoaded = true;
        }

        // The shared module is registered before the base class runs its own dependency setup.
        this.injector.register(AppModule.class, module);
        super.initDependencies();
        UpdateSettings settings = this.getConfig();
        WearOsConfiguration config = this.wearConfiguration;
        // When wearConfiguration is null, the websocket-on-foreground setting is false.
        settings.setWebSocketOnForeground(config != null ? config.getUseWebsocketInApp() : false);
        connected = true;
    }

    @Override
    public final void syncNow(boolean force) {
        super.syncNow(force);
        // Runs on the calling thread after the base sync returns.
        syncManager.refresh();
    }

    @Override
    public final void onStarted() {
        synchronized (this.lock) {
            Log.d("RPdb-Logger", "Database initialized");
        }

        WearOsConfiguration config = this.wearConfiguration;
        // Falls back to a default configuration, so the bindings below never get a null
        // configuration.
        if (config == null) {
            config = new WearOsConfiguration();
        }
        // The interface is bound to the implementation, the implementation is resolved with the
        // config as its argument, and that same instance is then registered under RpdbConfig.
        this.injector.bind(RpdbConfig.class, RpdbConfigImpl.class);
        RpdbConfigImpl rpdbConfig = (RpdbConfigImpl) this.injector.resolve(RpdbConfigImpl.class, new WearOsConfiguration[]{config}, true, null);
        this.injector.register(RpdbConfig.class, rpdbConfig);
        // The settings provider built from the same config is registered as the SyncState.
        WearOsSettingsProvider settingsProvider = (WearOsSettingsProvider) this.injector.resolve(WearOsSettingsProvider.class, new WearOsConfiguration[]{config}, true, null);
        this.injector.register(SyncState.class, settingsProvider);
        this.injector.register(WearOsConfiguration.class, config);
    }

    public final void onActivityDestroyed(Activity activity) {
        Log.d("RPdb-Logger", "Activity destroyed");

        this.activityTracker.onEvent(activity);

        Log.d("RPdb-Logger", "Main activity was destroyed");
        isReady = false;
        // The process ends only when Tasker support is off and the user is logged in. The listener
        // is removed first so no entry runs while both stores are flushed and the executed entries
        // are saved, and only then does System.exit run.
        if (!this.getConfig().taskerEnabled && this.syncState.isLoggedIn()) {
            // just close the app when running without tasker execution support
            this.getLogger().log("d", "Shutting down application");

            this.removeListener(this.entryExecutor);
            this.localStorage.getStore().flush();
            this.changeTracker.getChangeStore().flush();
            this.entryExecutor.saveExecutedEA();
            System.exit(0);
            return;
        }

        // Otherwise an update check starts on a new thread, but only if updateMode is not 1 and
        // syncOnResume is set. For example, with updateMode 0 and syncOnResume true, a thread is
        // started.
        if (!(this.syncTimes.updateMode == 1) && this.getConfig().syncOnResume) {
            new Thread(this.syncTimes::checkForUpdates).start();
        }
    }

    public final void onActivityPaused(Activity activity) {
        Log.d("RPdb-Logger", "Activity paused");
        this.activityTracker.onEvent(activity);
        // With Tasker support on, pausing leaves the listener attached.
        if (!this.getConfig().taskerEnabled) {
            this.removeListener(this.entryExecutor);
            this.entryExecutor.saveExecutedEA();
            // connected is set true in initDependencies, so onStop runs only after that setup.
            if (connected) {
                this.onStop();
            }
        }

    }

    public final void onActivityStarted(Activity activity, Activity instance) {
        Log.d("RPdb-Logger", "Activity started");
        MessageView tracker = this.activityTracker;
        synchronized (tracker.lock) {
            tracker.current = instance;
        }
    }

    public final void onActivityResumed(Activity activity, Activity instance) {
        this.onActivityStarted(activity, instance);
        // Set true here and cleared in onActivityDestroyed.
        isReady = true;
        // Each resume starts a new StartupTask, created with 0 and owned by this controller, on
        // its own thread.
        StartupTask task = new StartupTask(0);
        task.owner = this;
        VarHandle.storeStoreFence();
        new Thread(task).start();
    }

    static {
        Companion = new Companion(null);
        // Built once per class load, with new storage and network modules.
        module = new AppModule(new StorageModule(), new NetworkModule());
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
