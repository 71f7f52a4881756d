package de.ixvirex.rpdb.android.shared.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.room.Room;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import app.core.AppInjectContext;
import app.core.ApplicationUpdater;
import app.core.EntryExecutor;
import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.android.AppHolder;
import de.ixvirex.rpdb.android.activities.main.MainActivity;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.persistence.Database;
import de.ixvirex.rpdb.shared.models.Entry;
import stubs.server.StubServer;

/** The scheduled jobs: the update pull, due entries by alarm and by WorkManager, the boot start. */
@RunWith(RobolectricTestRunner.class)
public class SchedulerJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer stub;
    private int firstScheduler;

    @Before
    public void start() throws Exception {
        // Jobs run on WorkManager's own threads, as on a device (JobReceiver waits there).
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().build());
        // Schedulers of earlier tests stay in the static list.
        firstScheduler = AndroidScheduler.counter.get();
        stub = StubServer.start("sched-key");
    }

    @After
    public void stop() throws Exception {
        stub.shutdown();
        AppInjectContext.currentController = null;
        AppInjectContext.instance = null;
        AppHolder.controller = null;
    }

    private void login(int pullInterval) {
        WearOsConfiguration stored = new WearOsConfiguration();
        stored.setApiUrl(stub.apiUrl());
        stored.setApiKey(stub.apiKey());
        stored.setUseWebsocket(false);
        stored.setPullInterval(pullInterval);
        Database db = Room.databaseBuilder(app, Database.class, "main-db").allowMainThreadQueries().build();
        db.getConfigDao().insert(stored);
        db.close();
    }

    private static String format(LocalDateTime time) {
        return time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    /** Real time passes until then, as on a device before the alarm goes off. */
    private static void waitUntil(LocalDateTime time) throws InterruptedException {
        long millis = Duration.between(LocalDateTime.now(), time).toMillis();
        if (millis > 0) Thread.sleep(millis);
    }

    /** The newest of this test's schedulers holding a task of the type. */
    private Supplier<AndroidScheduler> planned(int type) {
        return () -> {
            synchronized (AndroidScheduler.instances) {
                AndroidScheduler found = null;
                for (AndroidScheduler s : AndroidScheduler.instances) {
                    if (s.schedulerId >= firstScheduler && s.type == type && s.state == 1) found = s;
                }
                return found;
            }
        };
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 250 && value.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(value.get());
        return value.get();
    }

    /** Lets WorkManager's test driver start the scheduler's pending job (its delay and network met). */
    private void runJob(AndroidScheduler scheduler) throws Exception {
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
        // A request replaced meanwhile (REPLACE) is gone; the newest one is taken then.
        for (int attempt = 0; attempt < 20; attempt++) {
            for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosForUniqueWork(String.valueOf(scheduler.schedulerId)).get()) {
                if (info.getState() != WorkInfo.State.ENQUEUED) continue;
                try {
                    driver.setAllConstraintsMet(info.getId());
                    driver.setInitialDelayMet(info.getId());
                    return;
                } catch (RuntimeException replaced) {
                }
            }
            Thread.sleep(50);
        }
    }

    @Test
    public void aChangeOnTheServerReachesTheMainScreenByThePull() throws Exception {
        login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start checks once and plans the pull as periodic work.
        AndroidScheduler pull = await(planned(4));
        long created = stub.createEntry(1, "2030-01-01T10:00:00").get("id").getAsLong();

        runJob(pull);

        await(() -> main.entryList.stream().anyMatch(e -> ((Entry) e).getId() == created) ? main : null);
    }

    /** Boot with Tasker support on: the app starts with its keep-alive service and loads the data. */
    private AppController boot() throws Exception {
        login(0);
        AppController controller = AppInjectContext.Companion.getController();
        controller.getConfig().taskerEnabled = true;
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // The seed's "execute always" entry of half an hour ago ran at the load; its push is planned.
        await(planned(3));
        Thread.sleep(500);
        return controller;
    }

    @Test
    public void bootWithTaskerSupportKeepsAliveAndRegistersExecutedEntries() throws Exception {
        AppController controller = boot();

        Intent keepAlive = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), keepAlive.getComponent().getClassName());
        ForegroundService service = Robolectric.buildService(ForegroundService.class, keepAlive).create().startCommand(0, 1).get();
        assertTrue(service.keepAliveStarted);
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // The seed's "execute always" entry ran at the load and was registered with the server.
        await(() -> stub.executedIds().isEmpty() ? null : controller);
        assertTrue(controller.entryExecutor.entriesExecutedEA.isEmpty());
    }

    /** An entry due in a few seconds arrives by the pull and is planned for its time. */
    private long pullDueEntry(AppController controller, LocalDateTime time) {
        ApplicationUpdater updater = (ApplicationUpdater) controller.injector.resolve(ApplicationUpdater.class, null, true, null);
        // The first check only learns the server's version.
        updater.checkForUpdates();
        long due = stub.createEntry(1, format(time)).get("id").getAsLong();
        updater.checkForUpdates();
        return due;
    }

    @Test
    public void anAlarmRunsTheDueEntry() throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AppController controller = boot();
        LocalDateTime time = LocalDateTime.now().plusSeconds(4);
        long due = pullDueEntry(controller, time);

        await(planned(1));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(SchedulerReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        waitUntil(time);
        // Robolectric may already have delivered it; a re-planned alarm has the same target.
        for (int i = 0; i < 50 && !controller.entryExecutor.entriesExecuted.contains(due); i++) {
            ShadowAlarmManager.ScheduledAlarm pending = shadowOf(alarms).peekNextScheduledAlarm();
            if (pending != null) shadowOf(alarms).fireAlarm(pending);
            ShadowLooper.idleMainLooper();
            Thread.sleep(200);
        }

        assertTrue(controller.entryExecutor.entriesExecuted.contains(due));
        assertNull(controller.container.getStore().findEntry(due));
    }
}
