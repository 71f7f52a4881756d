/*
 * Plans a Runnable for later and runs it when a system trigger fires. doSchedule resets the
 * previous plan, stores task and type, and picks a mechanism by type: WorkManager work that starts
 * JobReceiver, an AlarmManager alarm whose PendingIntent reaches SchedulerReceiver, a network
 * callback, or an immediate thread for short delays. Receivers find the scheduler by id in the
 * static instances list and call execute. execute runs the task only in state 1, then lets retry
 * plan it again. state, status, task and type are shared across threads and changed under this
 * object's monitor in most paths.
 */
package de.ixvirex.rpdb.android.shared.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import de.ixvirex.rpdb.shared.inject.Inject;

import java.time.LocalDateTime;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.Logger2;
import app.core.AppInjectContext;
import app.core.ExactAlarmHelper;
import app.core.ExactAlarmMode;
import app.core.NetworkCallbackAdapter;
import app.core.ScheduleSwitchMap;
import app.core.SchedulerStatus;
import app.core.TaskScheduler;
import app.core.UpdateSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AndroidScheduler implements TaskScheduler {
    public static final Companion Companion = new Companion(null);
    /**
     * Supplies schedulerId, counting from 0 for each instance in this process. After a process
     * restart, a persisted job's id may match no instance or a different one.
     */
    public static final AtomicInteger counter = new AtomicInteger();
    // All created schedulers, so that they can be found again by their id
    public static final ArrayList<AndroidScheduler> instances = new ArrayList<>();
    @Inject
    private UpdateSettings androidConfig;
    public volatile Runnable task;
    public volatile AlarmManager alarmManager;
    /**
     * The plan type stored by doSchedule. 0 is the reset value and selects no mechanism, and
     * JobReceiver gives names to 1 through 7.
     */
    public volatile int type;
    public volatile LocalDateTime scheduledTime;
    public Integer lastId;
    /**
     * Non-null only while a callback from listenForNetwork is registered. cancelSchedule
     * unregisters it and sets it back to null.
     */
    public volatile NetworkCallbackAdapter networkCallback;
    @Inject(parameters = "AndroidScheduler")
    private Logger2 logger;
    public final ExactAlarmHelper alarmPermissionChecker;
    public final int schedulerId;
    // 1 = scheduled, 2 = running, 3 = disabled, 4 = nothing scheduled
    public volatile int state;
    /**
     * The delay that retry reuses after a run. -1 means the plan does not repeat.
     */
    public volatile long repeatDelay;
    /**
     * NOT_USED lets execute run directly. Other values are set on the lead-alarm path and make
     * execute step through the status before running.
     */
    public volatile SchedulerStatus status;
    /**
     * Controls whether execute may start ForegroundScheduler. cancelSchedule sets it back to true.
     */
    public volatile boolean foreground;

    /**
     * Adds itself to instances so the receivers can find it by schedulerId. It starts with nothing
     * planned, no repeat and status NOT_USED.
     */
    public AndroidScheduler() {
        Context context = AppInjectContext.Companion.getContext();
        alarmPermissionChecker = new ExactAlarmHelper(context, false);
        schedulerId = counter.getAndIncrement();
        state = 4;
        repeatDelay = -1L;
        status = SchedulerStatus.NOT_USED;
        foreground = true;
        synchronized (instances) {
            instances.add(this);
        }
    }

    /**
     * Bit 2 of defaultsMask removes the internet requirement, and the work is always one-time.
     * Mask 4 gives 4&2 = 0, so a connection is needed. Mask 6 gives 6&2 = 2, so none is needed.
     */
    public static void enqueueWorkWithDefaults(AndroidScheduler scheduler, long millis, int defaultsMask) {
        scheduler.enqueueWork(millis, (defaultsMask & 2) == 0, false);
    }

    /**
     * Cancels everything that was scheduled so that no further task can be executed
     */
    public final synchronized void cancelSchedule() {
        // The PendingIntent is rebuilt with the same receiver and request code as when the alarm
        // was set, so AlarmManager matches and cancels that alarm.
        AlarmManager alarmManager = this.alarmManager;
        if (alarmManager != null) {
            alarmManager.cancel(createPendingIntent());
        }
        Context context = AppInjectContext.Companion.getContext();
        // Unique work is named after schedulerId, so this removes this scheduler's work whether it
        // was one-time or periodic.
        WorkManager.getInstance(context).cancelUniqueWork(String.valueOf(schedulerId));
        // Only a plan that reached STARTED has a foreground service to stop.
        if (status == SchedulerStatus.STARTED) {
            Intent intent = new Intent(AppInjectContext.Companion.getContext(), ForegroundScheduler.class);
            intent.setAction("STOP");
            AppInjectContext.Companion.getContext().stopService(intent);
        }
        // State 3 makes execute ignore any trigger still in flight, because execute only runs in
        // state 1.
        state = 3;
        foreground = true;
        if (this.networkCallback != null) {
            Object systemService = AppInjectContext.Companion.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
            NetworkCallbackAdapter networkCallback = this.networkCallback;
            connectivityManager.unregisterNetworkCallback(networkCallback);
            this.networkCallback = null;
        }
    }

    /**
     * The request code is schedulerId, so each scheduler has its own alarm slot. A new alarm set
     * with this PendingIntent replaces the earlier one for the same scheduler.
     */
    public final PendingIntent createPendingIntent() {
        Context context = AppInjectContext.Companion.getContext();
        Intent intent = new Intent(context, SchedulerReceiver.class);
        int id = schedulerId;
        intent.putExtra("AndroidScheduler#id", id);
        return PendingIntent.getBroadcast(AppInjectContext.Companion.getContext(), id, intent, PendingIntent.FLAG_MUTABLE);
    }

    public final void listenForNetwork() {
        // The request matches a network with internet over Wi-Fi, cellular or Bluetooth; any one
        // of the listed transports is enough.
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                .build();
        // Unregistering the earlier callback first keeps at most one registered per scheduler.
        if (this.networkCallback != null) {
            ((ConnectivityManager) AppInjectContext.Companion.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(this.networkCallback);
        }
        this.networkCallback = new NetworkCallbackAdapter(this, 0);
        Object systemService = AppInjectContext.Companion.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        NetworkCallbackAdapter networkCallback = this.networkCallback;
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
        // State 1 arms execute so it runs when the callback fires.
        state = 1;
    }

    /**
     * Schedules the task again after it was executed when a repeat delay was given
     */
    public final void retry() {
        // Only after a run (state 2) and only with a repeat delay set, or for the pull's periodic
        // work. Reached from execute while holding the lock, which Java monitors allow because
        // they are reentrant.
        synchronized (this) {
            if (state == 2 && repeatDelay >= 0L) {
                schedule(type, task, repeatDelay, true);
            } else if (state == 2 && type == 4) {
                // The pull's periodic work stays enqueued and runs the task again.
                state = 1;
            }
        }
    }

    /**
     * Only the alarm is cancelled here. WorkManager work is replaced by the next unique enqueue
     * under the same name, and the network callback is left registered.
     */
    public final synchronized void reset() {
        AlarmManager alarmManager = this.alarmManager;
        if (alarmManager != null) {
            alarmManager.cancel(createPendingIntent());
        }
        state = 4;
        type = 0;
        repeatDelay = -1L;
        status = SchedulerStatus.NOT_USED;
        scheduledTime = null;
    }

    /**
     * Executes the scheduled task and schedules it again afterwards if required
     */
    public final void execute() {
        // The task is taken out under the lock and run after the lock is released.
        Runnable task = null;
        boolean lead = false;
        synchronized (this) {
            if (state == 1 && this.task != null) {
                if (status == SchedulerStatus.NOT_USED) {
                    // State 2 is set before running so retry sees a finished run, and a second
                    // trigger of the same plan finds nothing to run.
                    state = 2;
                    task = this.task;
                } else {
                    // Ordinal 1 starts the foreground service when foreground allows it, and marks
                    // the status STARTED without running the task. Ordinal 2 runs the task as a
                    // lead run. Any other status runs nothing and leaves state at 1.
                    int ordinal = status.ordinal();
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            state = 2;
                            task = this.task;
                            lead = true;
                        }
                    } else {
                        if (foreground) {
                            Context context = AppInjectContext.Companion.getContext();
                            Intent intent = new Intent(context, ForegroundScheduler.class);
                            intent.putExtra("AndroidScheduler#id", schedulerId);
                            intent.setAction("START");
                            AppInjectContext.Companion.getContext().startForegroundService(intent);
                        }
                        status = SchedulerStatus.STARTED;
                    }
                }
            }
        }
        // Nothing runs when the state was not 1, when there was no task, or when the call only
        // advanced the status to STARTED.
        if (task == null) {
            return;
        }
        // The task runs outside this monitor: it takes the app's own locks (the executor, its
        // entry list), whose holders call into this scheduler to plan the next run.
        task.run();
        synchronized (this) {
            // Only when no new plan came in meanwhile.
            if (lead && state == 2) {
                status = SchedulerStatus.EXECUTED;
            }
            retry();
        }
    }

    /**
     * Without the exact-alarm permission, this method logs and returns. doSchedule has already
     * reset, so nothing is planned and state stays 4.
     */
    public final void scheduleAlarmClock(long delayMillis) {
        if (!alarmPermissionChecker.canScheduleExact()) {
            logger.log("w", "Cannot schedule task via alarm manager because \"SCHEDULE_EXACT\" permission is not granted");
            return;
        }
        // The trigger time is wall-clock now plus delayMillis, so 60000 ms gives an alarm one
        // minute from now. setAlarmClock shows it to the user as an upcoming alarm.
        long triggerTime = Calendar.getInstance().getTimeInMillis() + delayMillis;
        Object systemService = AppInjectContext.Companion.getContext().getSystemService(Context.ALARM_SERVICE);
        // Kept on the instance so that reset and cancelSchedule can cancel this alarm later.
        this.alarmManager = (AlarmManager) systemService;
        PendingIntent pendingIntent = createPendingIntent();
        AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(triggerTime, pendingIntent);
        AlarmManager alarmManager = this.alarmManager;
        if (alarmManager != null) {
            alarmManager.setAlarmClock(alarmClockInfo, pendingIntent);
        }
        state = 1;
    }

    public final void scheduleExactAlarm(long delayMillis) {
        if (!alarmPermissionChecker.canScheduleExact()) {
            logger.log("w", "Cannot schedule task via alarm manager because \"SCHEDULE_EXACT\" permission is not granted");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Uses the same wall-clock trigger time as scheduleAlarmClock. RTC_WAKEUP with
        // AllowWhileIdle wakes the device even in idle mode.
        calendar.setTimeInMillis(calendar.getTimeInMillis() + delayMillis);
        long triggerTime = calendar.getTimeInMillis();
        Object systemService = AppInjectContext.Companion.getContext().getSystemService(Context.ALARM_SERVICE);
        this.alarmManager = (AlarmManager) systemService;
        AlarmManager alarmManager = this.alarmManager;
        if (alarmManager != null) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, createPendingIntent());
        }
        state = 1;
    }

    public final void scheduleAlarmWithLead(long delayMillis) {
        if (!alarmPermissionChecker.canScheduleExact()) {
            logger.log("w", "Cannot schedule task via alarm manager because \"SCHEDULE_EXACT\" permission is not granted");
            return;
        }
        // Delays under 400000 ms are handled right away: the status is set and execute is called
        // on this thread. For 500000 ms, the alarm below fires at now plus 150000 ms, which is
        // 350000 ms before the requested time.
        if (delayMillis < 400000L) {
            state = 1;
            status = SchedulerStatus.PLANED;
            execute();
            return;
        }
        // The alarm fires ahead of the requested time
        long triggerTime = delayMillis - 350000L + Calendar.getInstance().getTimeInMillis();
        Object systemService = AppInjectContext.Companion.getContext().getSystemService(Context.ALARM_SERVICE);
        this.alarmManager = (AlarmManager) systemService;
        AlarmManager alarmManager = this.alarmManager;
        if (alarmManager != null) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, createPendingIntent());
        }
        state = 1;
        status = SchedulerStatus.PLANED;
    }

    public final void enqueueWork(long millis, boolean needsInternet, boolean periodic) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(needsInternet ? NetworkType.CONNECTED : NetworkType.NOT_REQUIRED)
                .setRequiresCharging(false)
                .setRequiresBatteryNotLow(false)
                .build();
        // JobReceiver reads this id to find the scheduler again.
        Data inputData = new Data.Builder().putInt("AndroidScheduler#id", schedulerId).build();
        Context context = AppInjectContext.Companion.getContext();
        // The schedulerId as text, for example "3", is the unique name. REPLACE and
        // CANCEL_AND_REENQUEUE both drop earlier work under that name.
        String uniqueName = String.valueOf(schedulerId);
        if (periodic) {
            // For periodic work, millis is both the repeat interval and the first delay. A
            // negative delay, such as a time already passed, becomes 10 ms.
            PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(JobReceiver.class, millis, TimeUnit.MILLISECONDS)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .setInitialDelay(millis < 0L ? 10L : millis, TimeUnit.MILLISECONDS)
                    .addTag(uniqueName)
                    .build();
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(uniqueName,
                    ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, workRequest);
        } else {
            // As with periodic work, a negative delay, such as -5000 for a time already passed, is
            // enqueued with 10 ms.
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(JobReceiver.class)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .setInitialDelay(millis < 0L ? 10L : millis, TimeUnit.MILLISECONDS)
                    .addTag(uniqueName)
                    .build();
            WorkManager.getInstance(context).enqueueUniqueWork(uniqueName, ExistingWorkPolicy.REPLACE, workRequest);
        }
        // State 1 lets execute run when the worker fires, whichever branch enqueued it.
        this.state = 1;
    }

    public final synchronized void schedule(int type, Runnable task, long delayMillis, boolean repeat) {
        doSchedule(type, task, delayMillis, repeat);
    }

    /**
     * The delay is measured from now to the given time in milliseconds. A past time gives a
     * negative delay, which doSchedule runs at once because it is below 200.
     */
    public final void scheduleAt(int type, Runnable task, LocalDateTime time) {
        synchronized (this) {
            schedule(type, task, ChronoUnit.MILLIS.between(LocalDateTime.now(), time), false);
        }
    }

    /**
     * reset comes first and clears the previous alarm, status, repeat delay and time, so every
     * call replaces the current plan.
     */
    public final synchronized void doSchedule(int type, Runnable task, long delayMillis, boolean repeat) {
        reset();
        this.task = task;
        this.type = type;
        // Type 4 is not planned again by retry, even when repeat is true: its periodic work repeats.
        repeatDelay = repeat && type != 4 ? delayMillis : -1L;
        // Short delays run at once on a separate thread, outside this lock.
        if (delayMillis < 200L) {
            // The task can be executed immediately
            state = 1;
            // execute takes this monitor itself, so the new thread waits until this synchronized
            // call returns.
            new Thread(this::execute).start();
            return;
        }
        // The base unit of MILLI_OF_DAY is milliseconds, so scheduledTime is now plus delayMillis.
        // JobReceiver waits against this value.
        scheduledTime = LocalDateTime.now().plus(delayMillis, ChronoField.MILLI_OF_DAY.getBaseUnit());
        // Type 0 maps to -1 and reaches default, which leaves state 4 from reset, so no trigger
        // will run the task. Other types choose their mechanism through ScheduleSwitchMap.
        switch (type == 0 ? -1 : ScheduleSwitchMap.$SwitchMap$o$m8[type - 1]) {
            case 1:
                // Periodic work that needs a connection, repeating every delayMillis after an
                // initial delay of delayMillis.
                enqueueWork(delayMillis, true, true);
                break;
            case 2:
            case 3:
                // Mask 4 keeps the internet requirement for this one-time work.
                enqueueWorkWithDefaults(this, delayMillis, 4);
                break;
            case 4:
                // Mask 6 drops the internet requirement.
                enqueueWorkWithDefaults(this, delayMillis, 6);
                break;
            case 5:
                // NOT_EXACT asks for no exact timing: it goes to WorkManager as without the
                // permission.
                if (alarmPermissionChecker.canScheduleExact() && androidConfig.exactAlarmMode != ExactAlarmMode.NOT_EXACT) {
                    // Ordinal 0 sets an exact RTC wake-up alarm, ordinal 1 an alarm clock and
                    // ordinal 2 the lead alarm. Any other ordinal throws.
                    int ordinal = androidConfig.exactAlarmMode.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new NoWhenBranchMatchedException();
                            }
                            scheduleAlarmWithLead(delayMillis);
                            break;
                        }
                        scheduleAlarmClock(delayMillis);
                        break;
                    }
                    scheduleExactAlarm(delayMillis);
                    break;
                }
                // Without exact alarms, the work is asked to start 100000 ms early; a 300000 ms
                // delay is enqueued at 200000 ms. JobReceiver then sleeps the rest of the time
                // until scheduledTime.
                enqueueWorkWithDefaults(this, delayMillis - 100000L, 6);
                break;
            case 6:
            case 7:
                // Waits for a matching network instead of a time, although scheduledTime was still
                // set above.
                listenForNetwork();
                break;
            default:
                break;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        /** Returns the scheduler with the given id or null if there is none */
        public static AndroidScheduler findById(int id) {
            // A linear search under the list's lock that returns the first scheduler with that id,
            // or null, for example for an id from before a process restart.
            ArrayList<AndroidScheduler> instances = AndroidScheduler.instances;
            synchronized (instances) {
                int size = instances.size();
                for (int index = 0; index < size; index++) {
                    AndroidScheduler scheduler = instances.get(index);
                    if (scheduler.schedulerId == id) {
                        return scheduler;
                    }
                }
                return null;
            }
        }
    }
}
