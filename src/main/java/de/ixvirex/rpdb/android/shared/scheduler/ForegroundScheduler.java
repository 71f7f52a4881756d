/*
 * Keeps an Android foreground service running, holding a partial wake lock, while a time-sorted
 * list of AndroidScheduler tasks waits to run. A START command adds the task found by its id
 * extra, sorts the list and calls scheduleNext, which posts taskRunnable on the main-looper
 * handler for the earliest task's scheduledTime. When the runnable fires, it executes the task and
 * passes it to finishTask, which drops the task unless it restarted itself, sorts again and
 * schedules the next one; a STOP command takes the same removal path. An empty list stops the
 * service, which releases the wake lock and removes the notification. Every change to
 * scheduledTasks happens inside a block synchronized on the list.
 */
package de.ixvirex.rpdb.android.shared.scheduler;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;
import java.util.Objects;

import androidx.core.app.NotificationCompat;

import app.core.Logger2;
import app.core.AppInjectContext;
import app.core.AppResources;
import app.core.LocalizedStrings;
import app.core.SchedulerStatus;
import app.core.TimeUnitNames;

public final class ForegroundScheduler extends Service {

	public final Logger2 logger;
	/**
	 * Id of the background task notification
	 */
	public final int serviceId;
	/**
	 * The handler is used to start the scheduled task
	 */
	public Handler handler;
	public PowerManager.WakeLock wakeLock;
	/**
	 * Scheduled tasks. The first entry is the next task to be executed.
	 */
	public ArrayList<AndroidScheduler> scheduledTasks;
	/**
	 * The current active task. {@code null} if there is no active task.
	 */
	public AndroidScheduler currentTask;

	/**
	 * Runs the current task at its time and hands it back through finishTask.
	 */
	public final Runnable taskRunnable = new Runnable() {
		@Override
		public void run() {
			// The task is copied to a local so that the task that ran is the one handed to
			// finishTask, even if currentTask changes meanwhile.
			AndroidScheduler task = currentTask;
			// Stays null when no task was current; finishTask then takes the removal branch with
			// null, finds nothing to remove, and only reschedules.
			Boolean wasStarted = null;
			if (task != null) {
				boolean started = false;
				// A repeating task runs without the foreground service for this call; wasStarted
				// becomes true only if it ends in STARTED.
				if (task.repeatDelay >= 0L && task.status != SchedulerStatus.NOT_USED) {
					task.foreground = false;
					task.execute();
					task.foreground = true;
					started = task.status == SchedulerStatus.STARTED;
				} else {
					task.execute();
				}
				// A non-repeating task always reports false here, so finishTask removes it from
				// the list.
				wasStarted = started;
			}
			finishTask(task, wasStarted);
		}
	};

	/**
	 * The logger is resolved through the injector with the tag "ForegroundScheduler", and
	 * serviceId takes the next value of the shared counter as this instance's notification id.
	 */
	public ForegroundScheduler() {
		logger = (Logger2) AppInjectContext.Companion
				.getController().injector
				.resolve(Logger2.class,
						new String[] { "ForegroundScheduler" }, false, null);
		scheduledTasks = new ArrayList<AndroidScheduler>();
		serviceId = AppInjectContext.notificationIdCounter.getAndIncrement();
	}

	/**
	 * Creates the notification channel and the notification of this
	 * foreground service and starts the service in the foreground.
	 */
	public final Notification createForegroundNotification() {
		String channelId = "com.example.app.android.background_task";
		String channelTitle = LocalizedStrings
				.getString("service_backgroundTask", true);
		String title = LocalizedStrings
				.getString("service_backgroundTaskTitle", false);
		String content = LocalizedStrings
				.getString("service_backgroundTaskMessage", false);

		Object systemService = getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationManager notificationManager = (NotificationManager) systemService;
		// The channel is rebuilt on every call; creating a channel with an existing id only
		// updates its name and description.
		NotificationChannel channel = new NotificationChannel(channelId,
				channelTitle, NotificationManager.IMPORTANCE_LOW);
		channel.setDescription(channelTitle);
		channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
		notificationManager.createNotificationChannel(channel);

		Class<?> activity = AppInjectContext.initializer.activityClass;
		// Tapping the notification opens the activity class from the initializer; the immutable
		// flag is required by newer Android versions.
		PendingIntent pending = PendingIntent.getActivity(this, 0,
				new Intent(this, activity),
				PendingIntent.FLAG_IMMUTABLE);

		NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channelId);
		notification.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY);
		notification.setOngoing(true);
		notification.setSmallIcon(AppResources.ic_app);
		notification.setContentTitle(title);
		notification.setStyle(new NotificationCompat.BigTextStyle().bigText(content));
		notification.setContentText(content);
		notification.setPriority(NotificationCompat.PRIORITY_HIGH);
		notification.setContentIntent(pending);
		Notification foregroundNotification = notification.build();

		// Any earlier foreground notification of this service is replaced because serviceId is
		// reused.
		startForeground(serviceId, foregroundNotification);
		return foregroundNotification;
	}

	/**
	 * Schedules the next task to be executed.
	 */
	public final void scheduleNext() {
		// Runs under the list lock, so a START or finishTask cannot change the order while the
		// next task is being chosen.
		synchronized (scheduledTasks) {
			if (scheduledTasks.isEmpty()) {
				stopService();
				return;
			}
			// Check if currentTask is already the next task executed
			if (currentTask != null
					&& currentTask.equals(scheduledTasks.get(0)))
				return;

			// The pending callback is removed before a new one is posted, so the runnable fires
			// once and only for the new earliest task.
			if (currentTask != null) {
				if (handler != null)
					handler.removeCallbacks(this.taskRunnable);
				currentTask = null;
			}

			// Reschedule to the nearest task
			currentTask = scheduledTasks.get(0);
			// A time already in the past gives a negative delay, which the handler runs as soon as
			// possible; a task due in 90 s gives 90000.
			long millisecond = Duration.between(LocalDateTime.now(),
					currentTask == null ? null : currentTask.scheduledTime)
					.toMillis();
			// The delay stays a long, so delays beyond the int range, about 24.8 days, are kept.
			if (handler != null)
				handler.postDelayed(taskRunnable, millisecond);
		}
	}

	/**
	 * A TRUE argument means the task scheduled itself again and stays in the list; FALSE or null
	 * removes it. Either way, the list is sorted and the next task is posted.
	 */
	public final void finishTask(AndroidScheduler scheduler,
			Boolean sameLaunchedServiceAgain) {
		if (Objects.equals(sameLaunchedServiceAgain, Boolean.TRUE)) {
			// The seconds value is negative when the task's time has already passed.
			logger.logFormat("d",
					"Restarted a foreground service ({0}) for {1} in {2} seconds",
					scheduler == null ? null : scheduler.lastId,
					scheduler == null || scheduler.type == 0 ? null
							: TimeUnitNames
									.nameOf(scheduler.type),
					ChronoUnit.SECONDS.between(LocalDateTime.now(),
							scheduler == null ? null : scheduler.scheduledTime));
		} else {
			synchronized (scheduledTasks) {
				if (scheduledTasks.contains(scheduler)) {
					scheduledTasks
							.remove(scheduler);
					logger.logFormat("d",
							"Removed / executed the scheduler with the start id #{0}",
							scheduler == null ? null
									: scheduler.lastId);
				}
			}
		}
		synchronized (scheduledTasks) {
			scheduledTasks = new ArrayList<AndroidScheduler>(scheduledTasks);
			// Sorting by scheduledTime keeps the earliest task at index 0, where scheduleNext
			// reads it.
			scheduledTasks.sort(Comparator.comparing(t -> t.scheduledTime));
			// Clearing currentTask defeats the equality check in scheduleNext, so a repeating task
			// that is still first is posted again with its new time.
			currentTask = null;
			scheduleNext();
		}
	}

	/**
	 * Any exception during teardown is caught and ignored, so callers such as onDestroy and
	 * scheduleNext return normally.
	 */
	public final void stopService() {
		try {
			if (handler != null)
				handler.removeCallbacks(this.taskRunnable);

			// Releasing a wake lock that is not held throws, hence the isHeld check.
			if (wakeLock != null && wakeLock.isHeld())
				wakeLock.release();
			stopForeground(Service.STOP_FOREGROUND_REMOVE);
			stopSelf();

			super.onDestroy();
		} catch (Exception e) {
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Not used
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The main looper runs taskRunnable on the same thread that calls onStartCommand.
		handler = new Handler(Looper.getMainLooper());
		PowerManager powerManager = (PowerManager) getSystemService(
				POWER_SERVICE);
		// The lock is acquired without a timeout and is held until stopService releases it.
		wakeLock = powerManager.newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, "ForeGroundScheduler::lock");
		wakeLock.acquire();
		// createForegroundNotification already calls startForeground, so this posts the same
		// notification again under the same id.
		startForeground(serviceId, createForegroundNotification());
	}

	@Override
	public void onDestroy() {
		logger.log("d", "The foreground service to ensure an exact execution"
				+ " was destroyed");
		stopService();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AndroidScheduler scheduler = null;

		if (intent != null) {
			// Find the scheduler
			int id = startId;
			try {
				id = intent.getExtras().getInt("AndroidScheduler#id");
				scheduler = AndroidScheduler.Companion
						.findById(id);
				if (scheduler == null) {
					logger.logFormat("w", "Failed to get the scheduler for the id '{0}'",
							id);
					synchronized (scheduledTasks) {
						// An unknown id ends the service only when no other task is waiting.
						if (scheduledTasks.isEmpty())
							stopService();
					}
				}
			} catch (Exception ex) {
				logger.log("e", "No valid id tag given for scheduler receiver");
				synchronized (scheduledTasks) {
					if (scheduledTasks.isEmpty())
						stopService();
				}
			}

			// Upper-casing makes the action case-insensitive, so "start" matches "START".
			String action = intent.getAction() == null ? null
					: intent.getAction().toUpperCase(Locale.ROOT);
			if (Objects.equals(action, "START")) {
				if (scheduler != null) {
					scheduler.lastId = id;
				}
				// Only add scheduler if it is not already in the list
				synchronized (scheduledTasks) {
					if (scheduler != null
							&& !scheduledTasks.contains(scheduler)) {
						scheduledTasks.add(scheduler);
						scheduledTasks = new ArrayList<AndroidScheduler>(scheduledTasks);
						scheduledTasks.sort(Comparator.comparing(t -> t.scheduledTime));
						scheduleNext();
					}
				}
				logger.logFormat("d",
						"Started a foreground service ({0}) for {1} in {2} seconds",
						startId,
						scheduler == null || scheduler.type == 0 ? null
								: TimeUnitNames
										.nameOf(scheduler.type),
						scheduler == null ? null
								: ChronoUnit.SECONDS.between(LocalDateTime.now(),
										scheduler.scheduledTime));
			} else if (Objects.equals(action, "STOP")) {
				// Finished execution. Execute next task
				finishTask(scheduler, Boolean.FALSE);
				logger.logFormat("d", "Stopping foreground service ({0})", startId);
			} else {
				logger.log("e", "No action provided for starting the foreground"
						+ " service to prepare for Tasker execution");
			}
		} else {
			logger.log("i",
					"The foreground service was started with a null intent. It"
							+ " has probably restarted by the system");
		}
		startForeground(serviceId, createForegroundNotification());
		// After a sticky restart, the system may deliver a null intent, which the branch above
		// only logs.
		return Service.START_STICKY;
	}
}
