package de.ixvirex.rpdb.android.shared.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import app.core.AppInjectContext;
import app.core.ExactAlarmMode;
import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.android.TestLogin;
import de.ixvirex.rpdb.android.activities.main.MainActivity;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.shared.models.Entry;
import stubs.server.StubServer;

/** The scheduled jobs: the update pull, due entries by alarm and by WorkManager, the boot start. */
@RunWith(RobolectricTestRunner.class)
public class SchedulerJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer stub;
    private int firstScheduler;
    private long due;
    private LocalDateTime dueTime;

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
        TestLogin.forgetController();
    }

    private void login(int pullInterval) {
        WearOsConfiguration stored = TestLogin.configFor(stub);
        stored.setUseWebsocket(false);
        stored.setPullInterval(pullInterval);
        TestLogin.store(stored);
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

    /** Polls for up to 15 s (a due entry's job waits up to its time, some seconds ahead). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 750 && value.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(value.get());
        return value.get();
    }

    /** Lets WorkManager's test driver start the scheduler's pending job (its delay and network met). */
    private void runJob(AndroidScheduler scheduler, boolean nextPeriod) throws Exception {
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
        // A request replaced meanwhile (REPLACE) is gone; the newest one is taken then.
        for (int attempt = 0; attempt < 20; attempt++) {
            for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosForUniqueWork(String.valueOf(scheduler.schedulerId)).get()) {
                if (info.getState() != WorkInfo.State.ENQUEUED) continue;
                try {
                    driver.setAllConstraintsMet(info.getId());
                    if (nextPeriod) {
                        driver.setPeriodDelayMet(info.getId());
                    } else {
                        driver.setInitialDelayMet(info.getId());
                    }
                    return;
                } catch (RuntimeException replaced) {
                }
            }
            Thread.sleep(50);
        }
    }

    /** Runs the due entry's job until the entry ran: a plan made again meanwhile (REPLACE) brings a new job. */
    private void runDueEntryJob(AppController controller) throws Exception {
        for (int i = 0; i < 10 && !controller.entryExecutor.entriesExecutedEA.contains(due); i++) {
            AndroidScheduler execution = planned(1).get();
            if (execution != null) runJob(execution, false);
            for (int j = 0; j < 100 && !controller.entryExecutor.entriesExecutedEA.contains(due); j++) Thread.sleep(20);
        }
        assertTrue(controller.entryExecutor.entriesExecutedEA.contains(due));
    }

    @Test
    public void aChangeOnTheServerReachesTheMainScreenByThePull() throws Exception {
        login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start checks once and plans the pull as periodic work.
        AndroidScheduler pull = await(planned(4));
        long created = stub.createEntry(1, "2030-01-01T10:00:00").get("id").getAsLong();

        runJob(pull, false);
        await(() -> main.entryList.stream().anyMatch(e -> ((Entry) e).getId() == created) ? main : null);

        // The periodic work checks again in the next period.
        await(planned(4));
        long next = stub.createEntry(1, "2030-01-02T10:00:00").get("id").getAsLong();
        runJob(pull, true);
        await(() -> main.entryList.stream().anyMatch(e -> ((Entry) e).getId() == next) ? main : null);
    }

    /** Boot with Tasker support on: the app starts with its keep-alive service and loads the data. */
    private AppController boot(ExactAlarmMode mode) {
        login(0);
        AppController controller = AppInjectContext.Companion.getController();
        controller.getConfig().taskerEnabled = true;
        controller.getConfig().exactAlarmMode = mode;
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void bootWithTaskerSupportKeepsAliveAndRegistersExecutedEntries() throws Exception {
        AppController controller = boot(ExactAlarmMode.EXACT);
        // The seed's "execute always" entry of half an hour ago ran at the load; its push is planned.
        await(planned(3));

        Intent keepAlive = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), keepAlive.getComponent().getClassName());
        ForegroundService service = Robolectric.buildService(ForegroundService.class, keepAlive).create().startCommand(0, 1).get();
        assertTrue(service.keepAliveStarted);
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // The seed's "execute always" entry ran at the load and was registered with the server.
        await(() -> stub.executedIds().isEmpty() ? null : controller);
        // The registered ids leave the app's pending list once the answer is in.
        await(() -> controller.entryExecutor.entriesExecutedEA.isEmpty() ? controller : null);
    }

    /**
     * An "execute always" entry due in a few seconds, the only one due on the server (the seed's past
     * entries would run at the load), and the boot that loads and plans it.
     */
    private AppController bootWithDueEntry(ExactAlarmMode mode) throws Exception {
        stub.deleteEntry(1);
        stub.deleteEntry(2);
        dueTime = LocalDateTime.now().withNano(0).plusSeconds(6);
        due = stub.createEntry(2, dueTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")), "kitchen", "60").get("id").getAsLong();
        AppController controller = boot(mode);
        // The load plans it; the after-care that refills the list after the load's sync plans it
        // again, and stores the list last.
        await(() -> ShadowLog.getLogsForTag("RPdb-Logger").stream().anyMatch(log -> log.msg.contains("Setting entries for offline")) ? controller : null);
        await(() -> controller.entryExecutor.nextExecutionEntry != null && controller.entryExecutor.nextExecutionEntry.getId() == due ? controller : null);
        await(planned(1));
        return controller;
    }

    /** The executed id is recorded, and the next load registers it with the server. */
    private void assertExecutedAndRegistered(AppController controller) throws Exception {
        await(() -> executions(due) > 0 ? controller : null);
        // The first check only learns the server's version; the second brings a change and a load.
        controller.syncTimes.checkForUpdates();
        stub.createEntry(1, "2030-01-01T10:00:00");
        controller.syncTimes.checkForUpdates();
        await(() -> stub.executedIds().contains(due) ? controller : null);
    }

    @Test
    public void anEntryDueInAFewSecondsRunsByTheExactAlarm() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AppController controller = bootWithDueEntry(ExactAlarmMode.EXACT);

        Thread.sleep(Math.max(0, Duration.between(LocalDateTime.now(), dueTime).toMillis()));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(SchedulerReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        shadowOf(alarms).fireAlarm(alarm);
        ShadowLooper.idleMainLooper();

        assertExecutedAndRegistered(controller);
    }

    @Test
    public void anEntryDueInAFewSecondsRunsByWorkManager() throws Exception {
        // Without the exact-alarm permission the entry goes to WorkManager, whose job waits for its time.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        AppController controller = bootWithDueEntry(ExactAlarmMode.EXACT);

        runDueEntryJob(controller);
        // Recorded, and still to be registered when the process ends (stored as before Autostart's
        // exit): the next start registers it, though the entry is gone from the server meanwhile.
        assertEquals(1, executions(due));
        controller.entryExecutor.saveExecutedEA();
        stub.deleteEntry(due);
        TestLogin.forgetController();
        AppController restarted = boot(ExactAlarmMode.EXACT);
        await(() -> stub.executedIds().contains(due) ? restarted : null);
    }

    @Test
    public void notExactRunsTheDueEntryByWorkManagerThoughExactAlarmsAreAllowed() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AppController controller = bootWithDueEntry(ExactAlarmMode.NOT_EXACT);
        runDueEntryJob(controller);
    }

    @Test
    public void inLeadModeTheForegroundSchedulerRunsTheDueEntry() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AppController controller = bootWithDueEntry(ExactAlarmMode.LEAD);
        // Due sooner than the lead time: the foreground scheduler takes it at once.
        Intent start = shadowOf(app).getNextStartedService();
        while (!start.getComponent().getClassName().equals(ForegroundScheduler.class.getName())) {
            start = shadowOf(app).getNextStartedService();
        }
        ForegroundScheduler service = Robolectric.buildService(ForegroundScheduler.class, start).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(wakeLock.isHeld());
        assertExecutedAndRegistered(controller);
    }
    /**
     * Two entries due a few seconds after the login load each run once at their time, and the
     * after-care's sync leaves the server's other entries listed meanwhile.
     */
    @Test
    public void entriesDueAfterTheLoginLoadRunOnceEachAndTheListStays() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        stub.deleteEntry(1);
        stub.deleteEntry(2);
        LocalDateTime first = LocalDateTime.now().withNano(0).plusSeconds(6);
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        long coffee = stub.createEntry(1, first.format(format)).get("id").getAsLong();
        long light = stub.createEntry(2, first.plusSeconds(2).format(format), "kitchen", "60").get("id").getAsLong();
        AppController controller = boot(ExactAlarmMode.EXACT);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (long id : new long[] {coffee, light}) {
            await(() -> controller.entryExecutor.nextExecutionEntry != null && controller.entryExecutor.nextExecutionEntry.getId() == id ? controller : null);
            Thread.sleep(Math.max(0, Duration.between(LocalDateTime.now(), controller.entryExecutor.nextExecutionEntry.getDateTimeExecution()).toMillis()));
            assertTrue(controller.container.getStore().findEntry(3L) != null);
            shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
            ShadowLooper.idleMainLooper();
            await(() -> executions(id) > 0 ? controller : null);
        }
        // An update's load registers the execute-always entry, which the server then leaves out.
        due = light;
        assertExecutedAndRegistered(controller);
        Thread.sleep(500);
        assertEquals(1, stub.executedIds().stream().filter(id -> id == light).count());
        assertEquals(1, executions(light));
        assertEquals(1, executions(coffee));
    }

    /** An entry that has run is not run again when another client's change arrives just after it. */
    @Test
    public void anEntryThatRanIsNotRunAgainByAnotherClientsChangeJustAfterIt() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        stub.deleteEntry(1);
        stub.deleteEntry(2);
        long coffee = stub.createEntry(1, LocalDateTime.now().withNano(0).plusSeconds(6).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))).get("id").getAsLong();
        AppController controller = boot(ExactAlarmMode.EXACT);
        await(() -> controller.entryExecutor.nextExecutionEntry != null && controller.entryExecutor.nextExecutionEntry.getId() == coffee ? controller : null);
        // The first check only learns the server's version.
        controller.syncTimes.checkForUpdates();
        Thread.sleep(Math.max(0, Duration.between(LocalDateTime.now(), controller.entryExecutor.nextExecutionEntry.getDateTimeExecution()).toMillis()));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        await(() -> executions(coffee) > 0 ? controller : null);

        // Another client's entry: the update's sync and the after-care that refills the list follow.
        long stored = ShadowLog.getLogsForTag("RPdb-Logger").stream().filter(log -> log.msg.contains("Setting entries for offline")).count();
        long other = stub.createEntry(1, "2030-01-01T10:00:00").get("id").getAsLong();
        controller.syncTimes.checkForUpdates();
        await(() -> ShadowLog.getLogsForTag("RPdb-Logger").stream().filter(log -> log.msg.contains("Setting entries for offline")).count() > stored ? controller : null);
        assertNotNull(controller.container.getStore().findEntry(other));
        assertEquals(1, executions(coffee));
    }

    /** How often the executor ran the entry (and called Tasker for it). */
    private static long executions(long id) {
        return ShadowLog.getLogsForTag("RPdb-Logger").stream().filter(log -> log.msg.contains("[EXEC] Execute '") && log.msg.contains("[#" + id + "]")).count();
    }

    /** The executed "execute always" ids go to the server by the planned push, retried while it is unreachable. */
    @Test
    public void executedEntriesArePushedAndTheFailedPushIsRetriedWhenTheServerIsBack() throws Exception {
        // Its port given, the server can be started again on it while the app's old connections close.
        int port = Integer.parseInt(stub.apiUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        stub.shutdown();
        stub = StubServer.start("sched-key", port);
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        AppController controller = bootWithDueEntry(ExactAlarmMode.EXACT);
        runDueEntryJob(controller);
        // Its push is planned an hour ahead; JobReceiver waits for scheduledTime, so the hour passes here.
        AndroidScheduler push = await(planned(3));
        stub.shutdown();
        push.scheduledTime = LocalDateTime.now();
        runJob(push, false);
        // Offline: the ids stay and the push is planned again, an hour from now.
        await(() -> push.scheduledTime != null && push.scheduledTime.isAfter(LocalDateTime.now().plusMinutes(30)) && push.state == 1 ? push : null);
        assertTrue(controller.entryExecutor.entriesExecutedEA.contains(due));

        stub = StubServer.start("sched-key", port);
        push.scheduledTime = LocalDateTime.now();
        runJob(push, false);
        await(() -> stub.executedIds().contains(due) ? controller : null);
        await(() -> controller.entryExecutor.entriesExecutedEA.isEmpty() ? controller : null);
    }
}
