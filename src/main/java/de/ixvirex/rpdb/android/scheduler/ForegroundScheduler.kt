package de.ixvirex.rpdb.android.scheduler

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager

import androidx.core.app.NotificationCompat

import de.ixvirex.rpdb.android.R
import de.ixvirex.rpdb.android.activitys.main.MainActivity

import java.time.Duration
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

import java.util.Locale

import o.GlobalServiceState
import o.Logger
import o.ScheduledTask
import o.getStringRes

/**
 * The service used as a persistent foreground service to schedule an
 * exact execution.
 */
class ForegroundScheduler : Service() {

    /**
     * Used as the request code of the notification's PendingIntent.
     */
    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Wake lock to keep the app active on pause.
     */
    var wakeLock: PowerManager.WakeLock? = null

    /**
     * The handler to schedule the task.
     */
    var handler: Handler? = null

    /**
     * The runnable that executes the current task when it is due.
     */
    val taskRunnable = Runnable {
        // A run with no current task has nothing to execute, so the service shuts itself down
        // instead of staying in the foreground.
        if (currentTask == null) {
            logger.log(
                "w", "No current task for the foreground scheduler")
            stopService()
            return@Runnable
        }
        // The receiver is invoked directly in this process rather than through a broadcast, so the
        // "run" intent never leaves the app.
        val foregroundIntent = Intent()
        foregroundIntent.action = "run"
        // The start id is passed as a string extra.
        foregroundIntent.putExtra(
            "AndroidScheduler#id", currentTask?.startId.toString())
        val foregroundReceiver = SchedulerReceiver()
        foregroundReceiver.onReceive(this, foregroundIntent)
    }

    /**
     * The current task to execute.
     */
    var currentTask: ScheduledTask? = null

    /**
     * The scheduler list handled by this class.
     */
    var tasks: ArrayList<ScheduledTask> = ArrayList()

    /**
     * The logger for this class.
     */
    val logger: Logger = kodein.instance(tag = "ForegroundScheduler")

    /**
     * The id of this service.
     */
    val serviceId = GlobalServiceState.instanceCount.getAndIncrement()



    /**
     * Create a notification for the foreground scheduler service.
     *
     * @return the notification for the foreground scheduler service
     */
    fun createNotification(): Notification {
        val notificationChannel = getStringRes("service_backgroundTask", true)
        val notificationTitle = getStringRes("service_backgroundTaskTitle")
        val notificationContent = getStringRes("service_backgroundTaskMessage")

        // Notification channels exist only from Android 8.0. Creating a channel whose id already
        // exists does not add a second one, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                "de.ixvirex.rpdb.android.background",
                notificationChannel,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = notificationChannel
            channel.setShowBadge(false)
            manager.createNotificationChannel(channel)
        }

        // Intent that fires after user clicks the notification, the main activity will open in that case.
        val notificationIntent = Intent(this, MainActivity::class.java)
        // Android 12 and above require an explicit mutability flag on a PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            this,
            DEFAULT_ID,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // The channel id here must match the one created above, or the notification has no channel
        // on Android 8.0 and above.
        val notificationBuilder =
            // Use the special constructor if the sdk version does support it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationCompat.Builder(
                this, "de.ixvirex.rpdb.android.background")
            else @Suppress("DEPRECATION") NotificationCompat.Builder(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Show the notification immediately on Android 12 and above
            notificationBuilder.setForegroundServiceBehavior(
                NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE
            )
        }

        notificationBuilder
            .setOngoing(true)
            .setSmallIcon(R.drawable.ic_app)
            .setContentTitle(notificationTitle)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notificationContent))
            .setContentText(notificationContent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)

        // Each instance takes a distinct serviceId from the shared counter, so two services never
        // replace each other's notification. Later startForeground calls with the same id only
        // update it.
        val notification = notificationBuilder.build()
        // Promote the service to the foreground with this notification.
        startForeground(serviceId, notification)

        return notification
    }

    /**
     * Schedule the first task of the task list.
     * If no task is left, the service is stopped.
     */
    fun scheduleNextTask() {
        synchronized(tasks) {
            // An empty list means nothing is left to wait for, so the service stops.
            if (tasks.isEmpty()) stopService()
            else if (currentTask != null && currentTask == tasks[0]) return
            else {
                // Remove the pending run of the old task so it cannot fire after another task has
                // become current.
                if (currentTask != null) {
                    handler?.removeCallbacks(taskRunnable)
                    currentTask = null
                }
                // Callers sort tasks by time first, so index 0 is the nearest task. A task with no
                // time is treated as due now.
                currentTask = tasks[0]
                // Converting time to millis as a long
                val delay = Duration.between(
                    LocalDateTime.now(), currentTask?.time ?: LocalDateTime.now()
                ).toMillis()
                // A task already due gives a negative delay, which the handler runs as soon as
                // possible. Before onCreate the handler is null and nothing is posted.
                handler?.postDelayed(
                    taskRunnable,
                    delay
                )
            }
        }
    }

    /**
     * Stop a running / scheduled task and set the next scheduled task as the current task.
     *
     * @param task the task to stop
     * @param restarted true if the service was restarted for the task; the task is then kept
     */
    fun stopTask(task: ScheduledTask?, restarted: Boolean?) {
        // Only an explicit true keeps the task. Null and false both remove it.
        if (restarted == true) logger.logFormat(
            "d",
            null,
            "Restarted a foreground service ({0}) for {1} in {2} seconds",
            task?.startId,
            task?.type?.name,
            ChronoUnit.SECONDS.between(LocalDateTime.now(), task?.time)
        ) else {
            synchronized(tasks) {
                // Stop the task
                if (tasks.contains(task)) {
                    tasks.remove(task)
                    logger.logFormat("d",
                        null,
                        "Removed / executed the scheduler with the start id #{0}",
                        task?.startId)
                }
            }
        }
        // Clearing currentTask stops scheduleNextTask from returning early. The head of the list
        // is then posted again with a delay measured from now, or the service stops if the list is
        // empty.
        synchronized(tasks) {
            // Sort tasks with the nearest one on top.
            tasks = ArrayList(tasks.sortedWith(compareBy { it.time }))
            // Clear the current task and its pending run.
            handler?.removeCallbacks(taskRunnable)
            currentTask = null
            // Set the next task as current task and schedule it.
            scheduleNextTask()
        }
    }



    /**
     * Stop the service and destroy it.
     */
    fun stopService() {
        // Errors are swallowed because this runs both from onDestroy and on its own, possibly on
        // an already stopping service.
        try {
            handler?.removeCallbacks(taskRunnable)
            // Releasing a wake lock that is not held throws, hence the isHeld check.
            wakeLock?.apply { if (isHeld) this.release() }

            // Stop the service and remove the notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else @Suppress("DEPRECATION") stopForeground(true)
            stopSelf()

            // onDestroy delegates here, so this is where the superclass teardown runs.
            super.onDestroy()
        } catch (_: Exception) {
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate() {
        super.onCreate()
        // Tasks run on the main thread.
        handler = Handler(Looper.getMainLooper())

        // Start the wake lock
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        // A partial wake lock keeps the CPU awake with the screen off. It has no timeout and is
        // held until stopService releases it.
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "ForeGroundScheduler::lock"
        ).apply { acquire() }

        // Start the persistent notification
        val notification = createNotification()
        startForeground(serviceId, notification)
    }

    override fun onDestroy() {
        logger.log("d", "The foreground service to ensure an exact execution was destroyed")
        stopService()
    }

    /**
     * Every start command re-posts the foreground notification at the end, including after errors.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // Falls back to the system start id until the extra is read.
            var id = startId
            var task: ScheduledTask? = null
            var error = false

            // Get the corresponding scheduler.
            try {
                // Without extras, the thrown exception marks the id as invalid. A bundle lacking
                // the key yields 0 instead.
                id = intent.extras?.getInt("AndroidScheduler#id")
                    ?: throw NullPointerException()
                try {
                    task = ScheduledTask.findTask(id)
                } catch (_: Exception) {
                    error = true
                }
                // An unknown id stops the service, but the action below is still processed with a
                // null task.
                if (!error && task == null) {
                    logger.logFormat("w", null,
                        "Failed to get the scheduler for the id '{0}'", id)
                    stopService()
                }
            } catch (_: Exception) {
                error = true
            }
            // Stop the service if an invalid id is given.
            if (error) {
                logger.log("e", "No valid id tag given for scheduler receiver")
                stopService()
            }

            // Locale.ROOT keeps the match independent of the device language, which could
            // otherwise uppercase "i" differently.
            when (intent.action?.uppercase(Locale.ROOT)) {
                "START" -> {
                    task?.startId = id
                    // Start the service and schedule the exact execution of the task.
                    synchronized(tasks) {
                        // A task already in the list is ignored, so repeated START intents do not
                        // schedule it twice.
                        if (task != null && !tasks.contains(task)) {
                            tasks.add(task)
                            // Order the tasks to handle the nearest execution task first.
                            tasks = ArrayList(tasks.sortedWith(compareBy { it.time }))

                            scheduleNextTask()
                        }
                    }
                    logger.logFormat("d", null,
                        "Started a foreground service ({0}) for {1} in {2} seconds",
                        startId,
                        task?.type?.name,
                        task?.time?.let { ChronoUnit.SECONDS.between(LocalDateTime.now(), it) })
                }
                "STOP" -> {
                    // Removes the task and schedules the next one, or stops the service when none
                    // is left.
                    stopTask(task, false)
                    logger.logFormat("d", null,
                        "Stopping foreground service ({0})", startId)
                }
                else -> logger.log("e",
                    "No action provided for starting the foreground service to prepare for Tasker execution")
            }
        } else {
            logger.log("i",
                "The foreground service was started with a null intent. It has probably restarted by the system")
        }

        startForeground(serviceId, createNotification())

        // After being killed, the system recreates the service with a null intent. The new
        // instance starts with an empty tasks list.
        return START_STICKY
    }

    /**
     * Binding is not supported.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
