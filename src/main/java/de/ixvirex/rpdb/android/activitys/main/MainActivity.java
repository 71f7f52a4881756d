/*
 * Runs the main screen: a three-page pager with tabs, and a toolbar whose profile spinner and
 * optional date are rebuilt from the stored profile list. onCreate loads translation bundles if
 * needed, initializes the ServiceLocator and resolves the configs. It then either redirects to
 * LoginActivity or starts a startup thread, and builds the layout in both cases.
 * checkStartupPermissions uses a permission launcher registered in the constructor, then may ask
 * for battery optimization exemption and exact alarm access. Lifecycle hooks report to the app
 * component. When background running is off, onPause and onDestroy flush and stop its scheduler,
 * and onDestroy then ends the process.
 */
package de.ixvirex.rpdb.android.activitys.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import de.ixvirex.rpdb.android.AndroidApp;
import de.ixvirex.rpdb.android.AppComponent;
import de.ixvirex.rpdb.android.activitys.about.AboutActivity;
import de.ixvirex.rpdb.android.activitys.login.LoginActivity;
import de.ixvirex.rpdb.android.activitys.logs.LogActivity;
import de.ixvirex.rpdb.android.activitys.settings.SettingsActivity;
import de.ixvirex.rpdb.shared.models.Profile;
import de.ixvirex.rpdb.shared.persistence.ProfileStore;

import j$.time.LocalDateTime;
import j$.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;

import o.AdapterSelectionListener;
import o.AddFragment;
import o.AndroidConfig;
import o.AppBar;
import o.AppInitializer;
import o.BaseActivity;
import o.DeleteFragment;
import o.Drawables;
import o.ExactAlarmMode;
import o.Fonts;
import o.GlobalConfig;
import o.InitTask;
import o.InsetsCompat;
import o.Layouts;
import o.ListUtils;
import o.MainActivityCallback;
import o.MainPagerAdapter;
import o.Menus;
import o.OverviewFragment;
import o.PermissionHelper;
import o.ProfileAware;
import o.RequestPermissionContract;
import o.ResultLauncher;
import o.ResultRegistry;
import o.SequenceUtils;
import o.ServiceLocator;
import o.StartupRunnable;
import o.StatusBarInsetsListener;
import o.StringResources;
import o.StringUtils;
import o.TaskScheduler;
import o.ToolbarChildren;
import o.ToolbarHelper;
import o.TranslationFlags;
import o.Translations;
import o.UserConfig;
import o.ViewIds;
import o.ViewIterator;
import o.ViewSequence;

/**
 * The view class for the main activity.
 */
public final class MainActivity extends BaseActivity {
    /**
     * Cleared and refilled from the profile store on every updateToolbar; spinner position equals
     * list index plus one because of the leading placeholder entry.
     */
    public final ArrayList<Profile> profiles = new ArrayList<>();
    /**
     * The pages that receive onProfileChanged; filled once in onCreate in the same order as the
     * pager and tab titles.
     */
    public final ArrayList<ProfileAware> fragments = new ArrayList<>();
    /**
     * Registered in the constructor so the launcher exists before the activity starts; the key
     * joins a fixed prefix with an increasing shared counter, so each registration gets a distinct
     * key.
     */
    public final ResultLauncher permissionLauncher;

    @SuppressWarnings("unused")
    public boolean unusedFlag = false;
    /**
     * Set when onCreate sent a logged-out user to LoginActivity; onDestroy then only notifies the
     * component and skips the shutdown and service logic.
     */
    public boolean loginRedirect;

    public AndroidConfig androidConfig;
    public GlobalConfig globalConfig;
    public UserConfig userConfig;

    public String[] tabTitles;
    /**
     * Null when no stored selection matched a loaded profile; the spinner then shows the
     * placeholder entry.
     */
    @Nullable
    public Profile selectedProfile;
    public Toolbar toolbar;
    public Spinner profileCmb;
    public AddFragment addFragment;

    /**
     * Default constructor
     */
    public MainActivity() {
        super();

        final RequestPermissionContract contract = new RequestPermissionContract();
        final MainActivityCallback callback = new MainActivityCallback(this);
        final ResultRegistry registry = this.activityResultRegistry;
        this.permissionLauncher = registry.register("activity_rq#" + REQUEST_COUNTER.getAndIncrement(), this, contract, callback);
    }

    /**
     * Requests at most one runtime permission per call. On the first denied entry it launches the
     * request and returns, so the battery and alarm dialogs below wait for a later call. Below API
     * 37 the list is empty and the loop does nothing.
     */
    @SuppressLint("BatteryLife")
    public final void checkStartupPermissions() {
        final List<String> missing = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= 37) { // is Android 17+?
            missing.add("android.permission.ACCESS_LOCAL_NETWORK");
        }

        for (String perm : missing) {
            if (this.getBaseContext().checkSelfPermission(perm) == PackageManager.PERMISSION_DENIED) {
                if (this.shouldShowRequestPermissionRationale(perm)) {
                    this.permissionLauncher.launch(perm);
                } else {
                    this.permissionLauncher.launch(perm);
                }
                return;
            }
        }

        // Battery dialog: shown only when background running is enabled, the package is not exempt
        // from battery optimization, and the helper's silent flag is false.
        final PermissionHelper permissionHelper = new PermissionHelper(this, false);
        if (this.androidConfig.runInBackground) {
            final Context context = permissionHelper.context;
            final String packageName = context.getPackageName();
            final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (!powerManager.isIgnoringBatteryOptimizations(packageName) && !permissionHelper.silent) {
                permissionHelper.showSettingsDialog("activity_settings_taskerInformation_title",
                        "activity_settings_taskerInformation_description",
                        "android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
            }
        }

        // Checked independently of the battery case, so both settings dialogs can be requested in
        // one call. Skipped when exact alarms are set to NOT_EXACT.
        if (this.androidConfig.exactAlarmMode != ExactAlarmMode.NOT_EXACT && !permissionHelper.canScheduleExactAlarms()) {
            permissionHelper.showSettingsDialog("activity_settings_schedule_exact_permission_title",
                    "activity_settings_schedule_exact_permission_message",
                    "android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
        }
    }

    /**
     * Toolbar children are collected first and removed afterwards, so the toolbar is not changed
     * while its child sequence is being iterated. Every Spinner and TextView is dropped, which
     * clears both an old profile spinner and an old date label before new ones are added.
     */
    public final void updateToolbar() {
        final List<View> removeList = new ArrayList<>();
        final ToolbarChildren children = new ToolbarChildren(this.toolbar, null, 3);
        final ViewIterator iterator = SequenceUtils.iterator(new ViewSequence(children).block);
        while (iterator.hasNext()) {
            final View next = (View) iterator.next();
            if (next instanceof CheckedTextView || next instanceof Spinner || next instanceof TextView) {
                removeList.add(next);
            }
        }
        for (final View view : removeList) {
            this.toolbar.removeView(view);
        }
        this.profiles.clear();

        final ProfileStore store = (ProfileStore) ServiceLocator.Companion.getInstance().persistence.get();
        this.profiles.addAll(store.getProfiles());

        // With no profiles the toolbar shows only the app name, plus the date when
        // showDateInToolbar is on; no spinner is added and fragments are not notified.
        if (profiles.isEmpty()) {
            if (this.androidConfig == null || !this.androidConfig.showDateInToolbar) {
                this.toolbar.setTitle(this.globalConfig.appName);
                return;
            }
            // The pattern gives a two-digit day and month separated by a dot, then the week number
            // in parentheses after a '#'.
            final String dateStr = LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd.MM '(#'ww')'"));

            final AppBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(this.globalConfig.appName + "  |  " + dateStr);
            }
            return;
        }

        final Long storedProfileId = this.userConfig.getSelectedProfileId();
        // A stored id of -1 leaves the previous selectedProfile untouched. A null id also runs the
        // filter, but nothing matches, so selectedProfile becomes null. Any other id selects the
        // first profile with that id, or null if none exists.
        if (storedProfileId == null || storedProfileId != -1L) {
            this.selectedProfile = profiles.stream()
                    .filter(p -> {
                        final Long selectedId = this.userConfig.getSelectedProfileId();
                        return selectedId != null && p.getId() == selectedId;
                    })
                    .findFirst()
                    .orElse(null);
        }
        // Example: if the selected profile is at index 2 in profiles, the spinner opens at index
        // 3, because index 0 holds the placeholder; with no selection it opens on the placeholder.
        final int indexOffset = this.selectedProfile == null ? 0 : profiles.indexOf(this.selectedProfile) + 1;
        final ToolbarHelper toolbarHelper = new ToolbarHelper(this, this, Integer.valueOf(ViewIds.toolbarMain), null, 8, null);
        // The placeholder is always the first spinner entry, ahead of the profile names, which
        // keep the order of profiles.
        final ArrayList<String> list = ListUtils.mutableListOf(new String[]{"*                          "});
        final ArrayList<String> namesList = new ArrayList<>(ListUtils.sizeOrDefault(this.profiles));
        for (final Profile p : this.profiles) {
            namesList.add(p.getName());
        }
        list.addAll(namesList);
        this.profileCmb = toolbarHelper.createSpinner(list, indexOffset, Layouts.cmb_profile);
        this.profileCmb.setId(ViewIds.mainActivityToolbarCmbProfile);
        this.profileCmb.setBackground(this.getDrawable(Drawables.transparent));
        this.toolbar.addView(this.profileCmb);
        // The listener is tied to this activity with variant 5 and reacts to spinner choices.
        this.profileCmb.setOnItemSelectedListener(new AdapterSelectionListener(this, 5));
        // Fragments are told about the profile only when one is selected, never with null.
        if (this.selectedProfile != null) {
            for (final ProfileAware fragment : this.fragments) {
                fragment.onProfileChanged(this.selectedProfile);
            }
        }
        // The title is emptied because the spinner and optional date label take its place.
        this.toolbar.setTitle("");

        if (this.androidConfig != null && this.androidConfig.showDateInToolbar) {
            // The date label starts with a separator so it reads as a suffix to the spinner; it is
            // added only when androidConfig exists and showDateInToolbar is set.
            final String str = StringUtils.concat("   |  ", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd.MM '(#'ww')'")));
            final TextView txtDate = ToolbarHelper.createTextView(toolbarHelper, str, 19.0f, Fonts.roboto_bold, null, 248);
            this.toolbar.addView(txtDate);
        }
    }

    @Override
    public final void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The init task is installed and given its keep condition before the rest of setup runs.
        final InitTask initTask = new AppInitializer(this, null).impl;

        initTask.install();
        initTask.setKeepCondition(new MainActivityCallback(this));

        // Each translation bundle is loaded at most once per process, guarded by a static flag,
        // and only while the matching singleton does not exist yet.
        if (ServiceLocator.Companion.getInstanceOrNull() == null
                && !TranslationFlags.translationsLoaded) {
            Translations.load("translation.android_shared");
            TranslationFlags.translationsLoaded = true;
        }

        if (AndroidApp.Companion.getInstanceOrNull() == null
                && !AppComponent.translationsLoaded) {
            Translations.load("translation.android");
            AppComponent.translationsLoaded = true;
        }

        // Must come before the container lookups below, which all go through getInstance.
        ServiceLocator.Companion.ensureInitialized();

        this.androidConfig = (AndroidConfig) ServiceLocator.Companion.getInstance().container.resolve(AndroidConfig.class, null, false, null);
        this.globalConfig = (GlobalConfig) ServiceLocator.Companion.getInstance().container.resolve(GlobalConfig.class, null, false, null);
        this.userConfig = (UserConfig) ServiceLocator.Companion.getInstance().container.resolve(UserConfig.class, null, false, null);

        // finish does not stop onCreate, so the layout below is still built after the redirect;
        // loginRedirect tells onDestroy to skip shutdown.
        if (!this.userConfig.isLoggedIn()) {
            final Intent i = new Intent(this, LoginActivity.class);
            this.startActivity(i);
            this.loginRedirect = true;
            this.finish();
        } else {
            // Startup work runs on a new plain thread, off the main thread, and only for a
            // logged-in user.
            new Thread(new StartupRunnable(this, 0)).start();
        }

        this.setContentView(Layouts.activity_main);

        // Build the pager
        final ViewPager2 pager = this.findViewById(ViewIds.pagerMain);
        // With three pages and a limit of 3, every page stays created while the user switches
        // tabs.
        pager.setOffscreenPageLimit(3);

        // Title order must match the fragment order below, since both describe the same three
        // pages.
        this.tabTitles = new String[]{StringResources.getString("activity_main_overview", true), StringResources.getString("activity_main_add", true), StringResources.getString("activity_main_delete", true)};
        this.addFragment = new AddFragment();
        final ArrayList<ProfileAware> fragments = ListUtils.mutableListOf(new ProfileAware[]{new OverviewFragment(), this.addFragment, new DeleteFragment()});
        this.fragments.addAll(fragments);
        // The adapter gets its own copy of the list, so later changes to this.fragments do not
        // affect it.
        pager.setAdapter(new MainPagerAdapter(this, new ArrayList<>(fragments)));

        // Build the tab
        final TabLayout tabLayout = this.findViewById(ViewIds.pagerMainTabs);
        new TabLayoutMediator(tabLayout, pager, new MainActivityCallback(this)).attach();

        // Build toolbar
        this.toolbar = this.findViewById(ViewIds.toolbarMain);
        this.setSupportActionBar(this.toolbar);
        final ToolbarHelper toolbarHelper = new ToolbarHelper(this, this, null, null, 8, null);
        // From API 35 the status bar placeholder is made visible and given an insets listener;
        // below that it keeps its layout default.
        if (Build.VERSION.SDK_INT >= 35) {
            final Activity activity = toolbarHelper.activity;
            final View statusBarPlaceholder = activity.findViewById(ViewIds.android15statusBarPlaceHolderMain);
            statusBarPlaceholder.setVisibility(View.VISIBLE);
            InsetsCompat.setOnApplyWindowInsetsListener(statusBarPlaceholder, new StatusBarInsetsListener(null, statusBarPlaceholder));
        }

        // The same styling is applied again in onResume.
        AndroidApp.Companion.getInstance().styleActivity(this, this, ViewIds.toolbarMain, this.getWindow(), this.findViewById(ViewIds.android15statusBarPlaceHolderMain));
    }

    @Override
    public final boolean onCreateOptionsMenu(final @NonNull Menu menu) {
        super.onCreateOptionsMenu(menu);
        final MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(Menus.menu_toolbar_main, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public final void onDestroy() {
        final AppComponent component;
        // After a login redirect this activity never ran as the main screen, so destroying it only
        // reports to the component.
        if (this.loginRedirect) {
            component = AndroidApp.Companion.getInstanceOrNull();
            if (component != null) {
                component.onActivityDestroyed(this);
            }
            super.onDestroy();
            return;
        }
        component = AndroidApp.Companion.getInstanceOrNull();
        if (component != null) {
            component.onActivityDestroyed(this);
            Log.d("RPdb-Logger", "Main activity was destroyed");
            component.mainActivityRunning = false;
            // When background running is off and the user is logged in, pending work is flushed,
            // both stores are closed, the scheduler is stopped and the process ends. System.exit
            // does not return, so super.onDestroy below is not reached on this path.
            if (!component.getAndroidConfig().runInBackground && component.userConfig.isLoggedIn()) {
                component.getLogger().log("d", "Shutting down application");
                component.flush(component.scheduler, true);
                component.localStore.getValue().close();
                component.remoteStore.getValue().close();

                final TaskScheduler scheduler = component.scheduler;
                scheduler.stop();
                System.exit(0);
            } else if (component.backgroundService.getState() != 1 && component.getAndroidConfig().keepServiceRunning) {
                component.serviceStarter.restart();
            }
            super.onDestroy();
        } else {
            super.onDestroy();
        }
    }

    @SuppressLint({"com.android.tools.lint:NonConstantResourceId", "SwitchIntDef", "NonConstantResourceId"})
    @Override
    public final boolean onOptionsItemSelected(final @NonNull MenuItem item) {
        final int toolbarItemSettings = ViewIds.toolbarItemSetting;
        final int toolbarItemAbout = ViewIds.toolbarItemAbout;
        final int toolbarItemLogs = ViewIds.toolbarItemLogs;
        // Each matching id opens its activity; every item, matched or not, is then passed to the
        // superclass, whose result is returned.
        final int itemId = item.getItemId();
        final Intent i;
        if (itemId == toolbarItemSettings) {
            i = new Intent(this, SettingsActivity.class);
            this.startActivity(i);
        } else if (itemId == toolbarItemAbout) {
            i = new Intent(this, AboutActivity.class);
            this.startActivity(i);
        } else if (itemId == toolbarItemLogs) {
            i = new Intent(this, LogActivity.class);
            this.startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        AppComponent component = AndroidApp.Companion.getInstanceOrNull();
        if (component != null) {
            component.onActivityPaused(this);

            final TaskScheduler scheduler = component.scheduler;
            // Without background running, leaving the foreground flushes pending work and stops
            // the scheduler.
            if (!component.getAndroidConfig().runInBackground) {
                component.flush(scheduler, true);

                scheduler.stop();
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Styling is reapplied on every resume, but only when the app component exists.
        AppComponent component = AndroidApp.Companion.getInstanceOrNull();
        if (component != null) {
            component.styleActivity(this, this, ViewIds.toolbarMain, this.getWindow(), this.findViewById(ViewIds.android15statusBarPlaceHolderMain));
        }
    }

}
