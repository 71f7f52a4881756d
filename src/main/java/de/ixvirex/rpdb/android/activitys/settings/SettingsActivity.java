/*
 * Settings screen with a toolbar and a four-tab pager whose pages depend on whether it edits the
 * phone's own settings or a Wear OS watch's. onCreate sets up the toolbar, back handling and the
 * shared response view, then starts SettingsTask threads for the rest of the work. loadPages
 * records the mode and refreshes the menu so that only the matching watch or phone toolbar item
 * shows. It also builds the four pages, reading the watch configuration from the database in Wear
 * OS mode. A SetupTabsTask is then posted to the UI thread with the tab labels, pages and tab
 * layout. setupTabs binds the pages and labels to the pager and, on a first run started for a Wear
 * OS login, also wakes the screen over the lock screen.
 */
package de.ixvirex.rpdb.android.activitys.settings;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import de.ixvirex.rpdb.android.AndroidApp;
import de.ixvirex.rpdb.android.AppComponent;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.persistence.Database;
import de.ixvirex.rpdb.android.shared.persistence.WearOsConfigurationDaoImpl;

import java.util.ArrayList;

import common.AccountPage;
import common.AccountService;
import common.AnimIds;
import common.AppRuntime;
import common.AttributePage;
import common.BackInvokedLambda;
import common.BackPressedLambda;
import common.BackgroundTask;
import common.BaseActivity;
import common.ClientConfig;
import common.ConstructorMarker;
import common.DatabaseUtils;
import common.DependencyScope;
import common.ExecutionPinDao;
import common.GenericPage;
import common.GlobalConfig;
import common.LayoutIds;
import common.ListUtils;
import common.LookPage;
import common.MenuIds;
import common.NullChecks;
import common.PagesAdapter;
import common.QueryMapperLambda;
import common.SettingsPage;
import common.SettingsState;
import common.SettingsTask;
import common.SetupTabsTask;
import common.SupportActionBar;
import common.TabConfigLambda;
import common.Texts;
import common.TilePage;
import common.ToolbarHelper;
import common.ViewIds;
import common.WearOsExecutionPinDao;
import common.WearOsLookPage;

public final class SettingsActivity extends BaseActivity {

  public static final int DEFAULT_VALUE = 0;
  /**
   * Volatile so that a value written by loadPages on any thread is seen by onPrepareOptionsMenu on
   * the UI thread.
   */
  public volatile boolean wearOsMode;
  /**
   * Holds the ToolbarHelper created and refreshed in onCreate.
   */
  public ToolbarHelper syncManager;
  public boolean pendingFlag;
  public ViewPager2 viewPager;
  /**
   * Resolved from the runtime service scope at the end of onCreate.
   */
  public SettingsState settingsState;

  @Override
  public final void onPause() {
    // The app component is told about the pause before the superclass handles it.
    AndroidApp.AppStateRef.getComponent().onActivityPaused(this);
    super.onPause();
  }

  /**
   * Requires activity.viewPager, which loadPages assigns before posting this work.
   */
  public static void setupTabs(SettingsActivity activity, String[] tabListOrder, ArrayList pages, TabLayout tabLayout, boolean firstRun) {
    ViewPager2 pager = activity.viewPager;
    if (pager == null) {
      NullChecks.throwUninitializedProperty("viewPager");
      throw null;
    }
    // The offscreen limit equals the tab count, so with 4 tabs every page stays alive while the
    // user switches tabs.
    pager.setOffscreenPageLimit(tabListOrder.length);
    ViewPager2 adapterPager = activity.viewPager;
    if (adapterPager == null) {
      NullChecks.throwUninitializedProperty("viewPager");
      throw null;
    }
    adapterPager.setAdapter(new PagesAdapter(activity, pages));
    ViewPager2 tabPager = activity.viewPager;
    if (tabPager == null) {
      NullChecks.throwUninitializedProperty("viewPager");
      throw null;
    }
    // Tab titles come from tabListOrder by position, so index i must match page i in pages.
    TabConfigLambda strategy = new TabConfigLambda(tabListOrder, 10);
    new TabLayoutMediator(tabLayout, tabPager, strategy).attach();
    // The extra alone is not enough; firstRun must also be true, so a later rebuild of the tabs
    // does not repeat this.
    if (firstRun && activity.getIntent().getBooleanExtra("intent_key_wear_os_login", false)) {
      // setShowWhenLocked and setTurnScreenOn exist only from API 27, so older devices skip them.
      if (Build.VERSION.SDK_INT >= 27) {
        activity.setShowWhenLocked(true);
        activity.setTurnScreenOn(true);
      }

      new Thread(new SettingsTask(activity, 0)).start();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When the runtime has not been initialized, a BackgroundTask thread is started and onCreate
    // continues without waiting for it.
    if (!AppRuntime.Companion.isInitialized()) {
      new Thread(new BackgroundTask(6)).start();
    }

    this.setContentView(LayoutIds.activity_settings);
    Toolbar toolbar = (Toolbar) this.findViewById(ViewIds.toolbarSettings);
    toolbar.setTitle(Texts.get("activity_settings", false));
    this.setSupportActionBar(toolbar);
    SupportActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    SupportActionBar homeActionBar = this.getSupportActionBar();
    if (homeActionBar != null) {
      homeActionBar.applyHomeOptions();
    }

    // The helper is stored in syncManager and refreshed at once.
    ToolbarHelper.refresh(this.syncManager = new ToolbarHelper(this, this, null, null, 8, null), null, 3);
    new Thread(new SettingsTask(this, 2)).start();
    // API 33 and later uses OnBackInvokedDispatcher at overlay priority; older versions use the
    // OnBackPressedDispatcher callback bound to this activity's lifecycle.
    if (Build.VERSION.SDK_INT >= 33) {
      OnBackInvokedDispatcher backHandler = this.getOnBackInvokedDispatcher();
      backHandler.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, new BackInvokedLambda(this, 5));
    } else {
      this.getOnBackPressedDispatcher().addCallback(this, new BackPressedLambda(this, 3));
    }

    AppComponent appComponent = AndroidApp.AppStateRef.getComponent();
    Integer toolbarId = ViewIds.toolbarSettings;
    View statusBarView = this.findViewById(ViewIds.android15statusBarPlaceHolderMain);
    Log.d("RPdb-Logger", "Activity created");
    // The shared response view is attached with the settings toolbar id and the status-bar
    // placeholder view.
    appComponent.responseView.attach(this, this, toolbarId, null, statusBarView);
    this.settingsState = (SettingsState) AppRuntime.Companion.getServices().scope.get(SettingsState.class, null, false, null);
    new Thread(new SettingsTask(this, 3)).start();
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    this.getMenuInflater().inflate(MenuIds.menu_toolbar_settings, menu);
    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // The home item and any unrecognized item both finish the activity. The watch and phone items
    // each start their own SettingsTask thread, and super is called for every item.
    int id = item.getItemId();
    if (id == ViewIds.toolbarItemHome) {
      this.finish();
    } else if (id == ViewIds.toolbarItemWatch) {
      new Thread(new SettingsTask(this, 4)).start();
    } else if (id == ViewIds.toolbarItemPhone) {
      new Thread(new SettingsTask(this, 5)).start();
    } else {
      this.finish();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public final boolean onPrepareOptionsMenu(Menu menu) {
    // A null menu skips both items. The watch item is visible only in Wear OS mode and the phone
    // item only outside it.
    if (menu != null) {
      MenuItem watchItem = menu.findItem(ViewIds.toolbarItemWatch);
      if (watchItem != null) {
        watchItem.setVisible(this.wearOsMode);
      }
    }

    if (menu != null) {
      MenuItem phoneItem = menu.findItem(ViewIds.toolbarItemPhone);
      if (phoneItem != null) {
        phoneItem.setVisible(!this.wearOsMode);
      }
    }

    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public final void onStart() {
    // The app component is told about the start before the superclass handles it, with the same
    // toolbar and placeholder view used in onCreate.
    AndroidApp.AppStateRef.getComponent().onActivityStarted(this, this, ViewIds.toolbarSettings, this.getWindow(), this.findViewById(ViewIds.android15statusBarPlaceHolderMain));
    super.onStart();
  }

  @Override
  public final void onDestroy() {
    // The app component is told about the destruction before the superclass handles it.
    AndroidApp.AppStateRef.getComponent().onActivityDestroyed(this);
    super.onDestroy();
  }

  public final void loadPages(boolean wearOsMode, boolean firstRun) {
    this.wearOsMode = wearOsMode;
    // Invalidating the menu makes onPrepareOptionsMenu run again, so the visible toolbar item
    // follows the new mode.
    this.invalidateOptionsMenu();
    Animation animation = AnimationUtils.loadAnimation(this.getBaseContext(), AnimIds.fade_grid);
    // The fade animation is posted to the UI thread because views may only be touched there.
    this.runOnUiThread(() -> ((LinearLayout) this.findViewById(ViewIds.settingsMainPage)).startAnimation(animation));
    String[] settingsTabList = new String[]{Texts.get("activity_settings_generic", true), Texts.get("activity_settings_look", true),
        Texts.get("activity_settings_attribute", true), Texts.get("activity_settings_account", true)};
    String[] wearOsTabList = new String[]{Texts.get("activity_settings_generic", true), Texts.get("activity_settings_look", true),
        Texts.get("activity_settings_tile", true), Texts.get("activity_settings_account", true)};
    // Both label lists share the generic, look and account tabs; the third tab is attribute for
    // the phone and tile for the watch.
    String[] tabListOrder = wearOsMode ? wearOsTabList : settingsTabList;
    this.viewPager = (ViewPager2) this.findViewById(ViewIds.pagerSettings);
    TabLayout tabLayout = (TabLayout) this.findViewById(ViewIds.pagerSettingsTabs);
    DependencyScope scope = AndroidApp.AppStateRef.getComponent().scope;
    ArrayList pages;
    if (wearOsMode) {
      Database database = (Database) scope.get(Database.class, null, false, null);
      // Reads the stored watch configuration with a blocking database call; when none is stored,
      // it is derived from the GlobalConfig in the scope.
      WearOsConfiguration wearOsConfig = (WearOsConfiguration) DatabaseUtils.performBlocking(
          ((WearOsConfigurationDaoImpl) database.wearOsConfigurationDao()).database, true, false, new QueryMapperLambda(24));
      if (wearOsConfig == null) {
        WearOsConfiguration.Companion companion = WearOsConfiguration.Companion;
        wearOsConfig = companion.fromGlobalConfig((GlobalConfig) scope.get(GlobalConfig.class, null, false, null));
      }

      // Both the pin DAO and the client config are resolved with the watch configuration as a
      // parameter, so they belong to that configuration.
      WearOsExecutionPinDao wearOsPinDao = (WearOsExecutionPinDao) scope.get(WearOsExecutionPinDao.class, new WearOsConfiguration[]{wearOsConfig}, false, null);
      ClientConfig wosGlobalConfig = (ClientConfig) scope.get(ClientConfig.class, new WearOsConfiguration[]{wearOsConfig}, false, null);
      GenericPage genericPage = new GenericPage(true, wosGlobalConfig, wearOsConfig, wearOsPinDao);
      WearOsLookPage lookPage = new WearOsLookPage(wearOsConfig);
      TilePage tilePage = new TilePage();
      // The account service is narrowed to the watch's config and pin DAO before it is given to
      // the account page.
      AccountService accountService = ((AccountService) AppRuntime.Companion.getServices().scope.get(AccountService.class, null, false, null))
          .withConfig(wosGlobalConfig, wearOsPinDao);
      pages = ListUtils.arrayListOf(new SettingsPage[]{genericPage, lookPage, tilePage, new AccountPage(true, wosGlobalConfig, wearOsPinDao, accountService)});
    } else {
      GlobalConfig globalConfig = AppRuntime.Companion.getServices().globalConfig;
      // GenericPage's constructor takes a WearOsConfiguration, so phone mode builds one locally
      // instead of reading the database.
      WearOsConfiguration configuration = new WearOsConfiguration(0L, null, null, null, null, false, false, false,
          false, false, 0, false, null, null, null, 0L, false, false, false, 524287, null);
      ExecutionPinDao executionPinDao = AppRuntime.Companion.getServices().executionPinDao;
      GenericPage genericPage = new GenericPage(false, globalConfig, configuration, executionPinDao);
      LookPage lookPage = new LookPage();
      AttributePage attributePage = new AttributePage();
      // The account page takes GlobalConfig and ExecutionPinDao from the component scope, while
      // the generic page above uses the instances held by the runtime services.
      GlobalConfig accountConfig = (GlobalConfig) scope.get(GlobalConfig.class, null, false, null);
      ExecutionPinDao accountPinDao = (ExecutionPinDao) scope.get(ExecutionPinDao.class, null, false, null);
      AccountService accountService = (AccountService) AppRuntime.Companion.getServices().scope.get(AccountService.class, null, false, null);
      pages = ListUtils.arrayListOf(new SettingsPage[]{genericPage, lookPage, attributePage, new AccountPage(false, accountConfig, accountPinDao, accountService)});
    }

    // Binding the adapter and the tab mediator touches views, so the setup is posted to the UI
    // thread.
    this.runOnUiThread(new SetupTabsTask(this, tabListOrder, pages, tabLayout, firstRun));
  }

  static {
    new SettingsActivity.Companion(null);
  }

  public static final class Companion {
    public Companion(ConstructorMarker marker) {
    }
  }
}
