/*
 * Main watch screen: it keeps entryList filled with at most 50 entries of the active profile,
 * sorted by EntryComparator, for the Compose content. onCreate resolves the configuration and
 * controllers from the injector. A user who is not logged in is sent to NotLoggedInActivity;
 * otherwise a SyncRunnable is started on a new thread. onCreate then registers the activity as a
 * listener on the app controller and on the profile manager, and fills the list once before
 * setting the content. onPause drops only the controller listener; onResume adds it back and
 * refreshes, and onDestroy removes both. checkAndRequestPermissions requests a missing runtime
 * permission first, and only when none is denied does it go on to the battery and exact-alarm
 * settings dialogs.
 */
package de.ixvirex.rpdb.android.activities.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.android.AppHolder;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.Profile;
import de.ixvirex.rpdb.shared.persistence.EntryStore;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.core.splashscreen.SplashScreen;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import app.core.AppComponent;
import app.core.AppInjectContext;
import app.core.Listener2;
import app.core.EntryComparator;
import app.core.EntryController;
import app.core.ExactAlarmHelper;
import app.core.ExactAlarmMode;
import app.core.MainContentLambda;
import app.core.ProfileManager;
import app.core.ResultCallback;
import app.core.SyncRunnable;
import app.core.SyncState;
import app.core.UpdateSettings;
import app.core.WearBaseService;

/**
 * Listener2 supplies onDataChanged, which both listener registrations call back into.
 */
public final class MainActivity extends ComponentActivity implements Listener2 {
    /** The android config */
    public UpdateSettings androidConfig;
    /** The user config */
    public SyncState userConfig;
    /**
     * Supplies the active profile that filters the entries, and its listener list holds this
     * activity from onCreate until onDestroy.
     */
    public ProfileManager profileManager;
    /** The wear OS config */
    public WearOsConfiguration wearOsConfiguration;
    public boolean isInBackground;
    // The entry controller to handle entries and data
    public EntryController entryController;
    // The entry list to display
    public final SnapshotStateList<Object> entryList = new SnapshotStateList<>();

    // The launcher to request permissions
    public final ActivityResultLauncher<String> permissionLauncher;

    /**
     * The permission launcher is registered in the constructor, as registerForActivityResult must
     * be called before the activity starts. The request result goes to a ResultCallback bound to
     * this activity.
     */
    public MainActivity() {
        ResultCallback callback = new ResultCallback();
        callback.target = this;
        VarHandle.storeStoreFence();
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), callback);
    }

    /**
     * Synchronized on the activity and on the store's entry list, so refreshes from listener
     * callbacks and from onCreate or onResume run one at a time and never read the store while it
     * is being changed under that lock.
     */
    @Override
    public final synchronized void onDataChanged(boolean ignored) {
        // region Update the local data

        int maxEntries = 50;

        // Lock the entry list and update
        synchronized (entryController.getStore().entries) {
            // Get the active profile
            Profile activeProfile = (Profile) profileManager.activeProfile.getValue();

            // Clear
            entryList.clear();

            // Keep only the entries of the active profile
            List<Entry> filtered = new ArrayList<>();
            // With no active profile, every entry is kept. Otherwise only entries whose attribute
            // id is among the profile's attributes are kept.
            for (Object item : ((EntryStore) entryController.getEntryStore()).entries) {
                Entry entry = (Entry) item;
                if (activeProfile != null
                        && !activeProfile.getAttributes().contains(entry.getAttribute().getId())) {
                    continue;
                }
                filtered.add(entry);
            }

            // Get new data
            List<Object> limited = new ArrayList<>();
            int index = 0;
            // Entries are sorted first and then cut, so the list holds the first 50 in comparator
            // order; for example, 120 matching entries give 50 copies.
            for (Object item : CollectionsKt.sortedWith(filtered, new EntryComparator())) {
                int next = index + 1;
                // index starts at 0 and grows by one, so it only turns negative if the int counter
                // overflows, in which case an exception is thrown.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Entries past the limit are still iterated but not added.
                if (index < maxEntries) {
                    // A copy: an entry changed in place (an update) is then drawn again.
                    limited.add(((Entry) item).clone(true));
                }
                index = next;
            }
            // The clear and this addAll both happen under the lock, so the list is rebuilt in one
            // refresh.
            entryList.addAll(limited);
        }

        // endregion Update the local data
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the activity scope
        SplashScreen activityScope = SplashScreen.Companion.installSplashScreen(this);

        // Register the keep condition
        ResultCallback keepCondition = new ResultCallback();
        keepCondition.target = this;
        VarHandle.storeStoreFence();
        // The splash screen stays visible as long as this condition object reports true.
        activityScope.setKeepOnScreenCondition(keepCondition);

        // Register the translations once
        if ((AppInjectContext.currentController == null ? null : AppInjectContext.Companion.getController()) == null) {
            // Each translation set is registered at most once per process, guarded by its static
            // flag. "translation.android_shared" is registered only when AppInjectContext has no
            // controller yet. "translation.wear" is registered only when AppHolder has none. Both
            // checks run before the controller is first fetched below.
            if (!WearBaseService.initialized) {
                AppComponent.registerTranslations("translation.android_shared");
                WearBaseService.initialized = true;
            }
        }
        if (AppHolder.Companion.getControllerOrNull() == null) {
            if (!AppController.translationsLoaded) {
                AppComponent.registerTranslations("translation.wear");
                AppController.translationsLoaded = true;
            }
        }

        // Initialize the application context and API
        AppInjectContext.Companion.getController();

        // Get the config classes
        this.androidConfig = (UpdateSettings) AppInjectContext.Companion.getController().injector
                .resolve(UpdateSettings.class, null, false, null);
        this.wearOsConfiguration = (WearOsConfiguration) AppInjectContext.Companion.getController().injector
                .resolve(WearOsConfiguration.class, null, false, null);
        this.userConfig = (SyncState) AppInjectContext.Companion.getController().injector
                .resolve(SyncState.class, null, false, null);

        // Get the profile management
        this.profileManager = (ProfileManager) AppInjectContext.Companion.getController().injector
                .resolve(ProfileManager.class, null, false, null);

        // Get the entry controller
        this.entryController = (EntryController) AppInjectContext.Companion.getController().injector
                .resolve(EntryController.class, null, false, null);

        // Check if the user is logged in
        if (!this.userConfig.isLoggedIn()) {
            // Start the not logged in activity
            this.startActivity(new Intent(this, NotLoggedInActivity.class));
            // finish() does not end this method, so the listener registration and the content
            // setup below still run for a user who is not logged in.
            this.finish();
        } else {
            // Start the background thread
            SyncRunnable runnable = new SyncRunnable(0);
            runnable.target = this;
            VarHandle.storeStoreFence();
            // The sync work runs on its own thread bound to this activity, and onCreate does not
            // wait for it.
            new Thread(runnable).start();
        }

        // Set the update listener
        AppInjectContext.Companion.getController().addListener(this, false, true);
        // The profile manager's listener list is used as its own lock for both adding and
        // removing.
        synchronized (this.profileManager.listeners) {
            this.profileManager.listeners.add(this);
        }

        // Call the listener with the data
        onDataChanged(false);

        this.setTheme(android.R.style.Theme_DeviceDefault);

        MainContentLambda content = new MainContentLambda(0);
        content.target = this;
        VarHandle.storeStoreFence();
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1098699312, true, content));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The app controller is told before the listeners are removed. Removal here mirrors both
        // registrations made in onCreate.
        AppHolder.Companion.getController().onActivityDestroyed(this);

        // Remove listener
        AppInjectContext.Companion.getController().removeListener(this);

        synchronized (this.profileManager.listeners) {
            this.profileManager.listeners.remove(this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only the controller listener is removed while paused. The profile manager listener stays
        // registered until onDestroy.
        AppHolder.Companion.getController().onActivityPaused(this);
        AppHolder.Companion.getController().removeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Register listener
        AppInjectContext.Companion.getController().addListener(this, false, true);
        onDataChanged(false);

        AppHolder.Companion.getController().onActivityResumed(this, this);
    }

    public final void checkAndRequestPermissions() {
        var required = new ArrayList<String>();
        // Below SDK 37 the list stays empty, so the method goes straight to the battery and alarm
        // checks.
        if (Build.VERSION.SDK_INT >= 37) {
            required.add("android.permission.ACCESS_LOCAL_NETWORK");
        }

        for (String perm : required) {
            // The first denied permission triggers a request and the method returns, so the
            // settings dialogs are reached only when no listed permission is denied. Both branches
            // launch the same request, so the rationale check does not change what happens.
            if (this.getBaseContext().checkSelfPermission(perm) == PackageManager.PERMISSION_DENIED) {
                if (this.shouldShowRequestPermissionRationale(perm)) {
                    this.permissionLauncher.launch(perm);
                } else {
                    this.permissionLauncher.launch(perm);
                }
                return;
            }
        }

        var helper = new ExactAlarmHelper(this, true);

        if (this.androidConfig.ignoreBatteryOptimization) {
            Context context = helper.context;
            String packageName = context.getPackageName();
            Object systemService = context.getSystemService(Context.POWER_SERVICE);
            // The battery dialog appears only when the setting asks for it, the app is not yet
            // exempt from battery optimization, and the helper's dialogShown flag is false.
            if (!((PowerManager) systemService).isIgnoringBatteryOptimizations(packageName) && !helper.dialogShown) {
                helper.showSettingsDialog("activity_settings_taskerInformation_title",
                        "activity_settings_taskerInformation_description",
                        "android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
            }
        }
        // Checked independently of the battery branch: any mode other than NOT_EXACT needs
        // permission to schedule exact alarms.
        if (this.androidConfig.exactAlarmMode != ExactAlarmMode.NOT_EXACT && !helper.canScheduleExactAlarms()) {
            helper.showSettingsDialog("activity_settings_schedule_exact_permission_title",
                    "activity_settings_schedule_exact_permission_message",
                    "android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
        }
    }
}
