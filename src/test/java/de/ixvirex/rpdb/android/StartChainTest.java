/*
 * Robolectric integration tests of the app's start path, sync and push. Each test builds the
 * controller held by AppInjectContext, often after storing a configuration row. Several start a
 * StubServer whose API URL and key are stored, so sync and push talk to it over loopback. Other
 * tests drive the launcher activity, the boot receiver and the network callbacks, and check what
 * they start or load.
 */
package de.ixvirex.rpdb.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import app.core.AppInjectContext;
import app.core.EntryExecutor;
import app.core.PushTask;
import app.core.ProfileManager;
import app.core.RpdbConfig;
import app.core.SyncState;
import de.ixvirex.rpdb.android.activities.main.MainActivity;
import de.ixvirex.rpdb.android.activities.main.NotLoggedInActivity;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.persistence.Database;
import de.ixvirex.rpdb.android.shared.scheduler.ForegroundService;
import de.ixvirex.rpdb.shared.models.Profile;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The start through RPdb (the manifest's application): the lazy controller, its database and the
 * stored configuration, and the launcher's way to the login hint on a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    @After
    public void forgetController() {
        // Without this, getController would hand the controller built in one test, with that
        // test's configuration, to the next test.
        TestLogin.forgetController();
    }

    /** The configuration row the phone's SETTINGS message leaves behind. */
    private static void storeConfiguration(String apiUrl, String apiKey, String userName) {
        WearOsConfiguration stored = new WearOsConfiguration();
        stored.setApiUrl(apiUrl);
        stored.setApiKey(apiKey);
        stored.setUserName(userName);
        TestLogin.store(stored);
    }

    @Test
    public void controllerIsBuiltOnceFromTheStoredConfiguration() {
        storeConfiguration("http://127.0.0.1:9/api/", "key-from-the-phone", "watch user");

        AppController controller = AppInjectContext.Companion.getController();

        // A second call returns the same controller: it is built lazily once and then cached.
        assertSame(controller, AppInjectContext.Companion.getController());
        assertNotNull(controller.injector.lookup(Database.class));
        RpdbConfig config = (RpdbConfig) controller.injector.lookup(RpdbConfig.class);
        // The RpdbConfig in the injector is the same object as controller.localStorage, so a
        // change through either is seen by both.
        assertSame(config, controller.localStorage);
        assertEquals("http://127.0.0.1:9/api/", config.getApiUrl());
        SyncState user = (SyncState) controller.injector.lookup(SyncState.class);
        // The stored key and user name are enough for the sync state to count as logged in.
        assertTrue(user.isLoggedIn());
        assertEquals("watch user", user.getUserName());
    }

    @Test
    public void launcherOnAFreshInstallShowsTheLoginHint() {
        // No configuration is stored in this test, so the launcher forwards to NotLoggedInActivity
        // and finishes itself.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotLoggedInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectedProfileBecomesActiveAndIsStored() throws Exception {
        AppController controller = AppInjectContext.Companion.getController();
        // Profile 4 is put straight into the scheduler's provider, and refresh lets the
        // ProfileManager see it before it is selected.
        controller.scheduler.getProvider().profiles.add(new Profile(4L, "Work", 0, List.of(1L)));
        ProfileManager profiles = controller.syncManager;
        profiles.refresh();

        profiles.selectProfile(4L);

        // The active profile and the sync state's last-selected id are checked right away; only
        // the database row is awaited below.
        assertEquals("Work", profiles.activeProfile.getValue().getName());
        assertEquals(Long.valueOf(4L), controller.syncState.getLastSelectedProfile());
        // The row is written on a thread of its own; Room reads off the main thread.
        Database db = (Database) controller.injector.lookup(Database.class);
        ExecutorService reader = Executors.newSingleThreadExecutor();
        WearOsConfiguration row = null;
        // Polls up to 50 times at 100 ms each, about five seconds, until latest returns a row. If
        // none appears, row stays null and the assert below throws a NullPointerException.
        for (int i = 0; i < 50 && row == null; i++) {
            Thread.sleep(100);
            row = reader.submit(() -> db.getConfigDao().latest()).get();
        }
        reader.shutdown();
        assertEquals(4L, row.getLastSelectedProfile());
    }

    @Test
    public void syncLoadsTheServersDataIntoTheStores() throws Exception {
        StubServer server = StubServer.start("key-from-the-phone");
        try {
            storeConfiguration(server.apiUrl(), server.apiKey(), null);
            AppController controller = AppInjectContext.Companion.getController();

            // The stores are checked straight after this call, so syncNow(false) must have
            // finished loading when it returns.
            controller.syncNow(false);

            assertEquals(server.attributes().size(), controller.attributeController.getProvider().attributes.size());
            // The server lists all but the seed's Coffee of two hours ago, which is past.
            assertEquals(server.entries().size() - 1, controller.container.getStore().entries.size());
            assertFalse(controller.syncManager.profiles.isEmpty());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void bootWithTaskerAttachesTheExecutorAndStartsTheKeepAlive() {
        AppController controller = AppInjectContext.Companion.getController();
        controller.getConfig().taskerEnabled = true;

        // With the config flag set, the boot broadcast must add entryExecutor to the pending
        // actions and start ForegroundService with the action START.
        new Autostart().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertTrue(controller.container.getStore().pendingActions.contains(controller.entryExecutor));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), service.getComponent().getClassName());
        assertEquals("START", service.getAction());
    }

    @Test
    public void executedAlwaysEntriesArePushedAndLeaveThePendingList() throws Exception {
        StubServer server = StubServer.start("key-from-the-phone");
        try {
            storeConfiguration(server.apiUrl(), server.apiKey(), null);
            EntryExecutor executor = AppInjectContext.Companion.getController().entryExecutor;
            // Id 7 is put in the executed list. After run, the server must have received it and
            // the list must be empty.
            executor.entriesExecutedEA.add(7L);
            PushTask push = new PushTask(0);
            // The executor is set by hand, so the push works on the controller's executor that
            // holds id 7.
            push.executor = executor;

            push.run();

            assertTrue(server.executedIds().contains(7L));
            assertTrue(executor.entriesExecutedEA.isEmpty());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void syncWithoutNetworkLoadsWhenTheNetworkComesBack() throws Exception {
        StubServer server = StubServer.start("key-from-the-phone");
        try {
            storeConfiguration(server.apiUrl(), server.apiKey(), null);
            AppController controller = AppInjectContext.Companion.getController();
            ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            Network network = cm.getActiveNetwork();
            NetworkInfo info = cm.getActiveNetworkInfo();
            // With no active network info, the sync finds no network and loads nothing, as the
            // empty-store check shows.
            shadowOf(cm).setActiveNetworkInfo(null);

            controller.syncNow(false);
            assertTrue(controller.container.getStore().entries.isEmpty());

            shadowOf(cm).setActiveNetworkInfo(info);
            // Restoring the info alone starts no sync. Calling onAvailable on each registered
            // callback triggers the deferred load, which has finished when the loop ends.
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
                callback.onAvailable(network);
            }
            // The server lists all but the seed's Coffee of two hours ago, which is past.
            assertEquals(server.entries().size() - 1, controller.container.getStore().entries.size());
        } finally {
            server.shutdown();
        }
    }
}
