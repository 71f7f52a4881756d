package de.ixvirex.rpdb.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.room.Room;

import app.core.AppInjectContext;
import app.core.ProfileManager;
import app.core.RpdbConfig;
import app.core.SyncState;
import de.ixvirex.rpdb.android.activities.main.MainActivity;
import de.ixvirex.rpdb.android.activities.main.NotLoggedInActivity;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.persistence.Database;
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

/**
 * The start through RPdb (the manifest's application): the lazy controller, its database and the
 * stored configuration, and the launcher's way to the login hint on a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    @After
    public void forgetController() {
        // The holder is static and outlives the test's application.
        AppInjectContext.currentController = null;
        AppInjectContext.instance = null;
        AppHolder.controller = null;
    }

    @Test
    public void controllerIsBuiltOnceFromTheStoredConfiguration() {
        WearOsConfiguration stored = new WearOsConfiguration();
        stored.setApiUrl("http://127.0.0.1:9/api/");
        stored.setApiKey("key-from-the-phone");
        stored.setUserName("watch user");
        Database db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), Database.class, "main-db").allowMainThreadQueries().build();
        db.getConfigDao().insert(stored);
        db.close();

        AppController controller = AppInjectContext.Companion.getController();

        assertSame(controller, AppInjectContext.Companion.getController());
        assertNotNull(controller.injector.lookup(Database.class));
        RpdbConfig config = (RpdbConfig) controller.injector.lookup(RpdbConfig.class);
        assertSame(config, controller.localStorage);
        assertEquals("http://127.0.0.1:9/api/", config.getApiUrl());
        SyncState user = (SyncState) controller.injector.lookup(SyncState.class);
        assertTrue(user.isLoggedIn());
        assertEquals("watch user", user.getUserName());
    }

    @Test
    public void launcherOnAFreshInstallShowsTheLoginHint() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotLoggedInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectedProfileBecomesActiveAndIsStored() throws Exception {
        AppController controller = AppInjectContext.Companion.getController();
        controller.scheduler.getProvider().profiles.add(new Profile(4L, "Work", 0, List.of(1L)));
        ProfileManager profiles = controller.syncManager;
        profiles.refresh();

        profiles.selectProfile(4L);

        assertEquals("Work", profiles.activeProfile.getValue().getName());
        assertEquals(Long.valueOf(4L), controller.syncState.getLastSelectedProfile());
        // The row is written on a thread of its own; Room reads off the main thread.
        Database db = (Database) controller.injector.lookup(Database.class);
        ExecutorService reader = Executors.newSingleThreadExecutor();
        WearOsConfiguration row = null;
        for (int i = 0; i < 50 && row == null; i++) {
            Thread.sleep(100);
            row = reader.submit(() -> db.getConfigDao().latest()).get();
        }
        reader.shutdown();
        assertEquals(4L, row.getLastSelectedProfile());
    }
}
