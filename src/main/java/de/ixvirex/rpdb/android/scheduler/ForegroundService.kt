package de.ixvirex.rpdb.android.scheduler

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import de.ixvirex.rpdb.android.R
import de.ixvirex.rpdb.android.activitys.main.MainActivity

import java.util.Locale

import o.GlobalServiceState
import o.Logger
import o.getStringRes

/**
 * A service that gets started as a foreground service to indicate that the app is still active.
 */
class ForegroundService : Service() {

    /**
     * Whether this keep alive foreground service intentionally got started.
     */
    var keepAliveActive = false

    /**
     * The logger for this.
     */
    val logger: Logger = kodein.instance(tag = "ForegroundServic")

    /**
     * The id of this service.
     */
    val serviceId = GlobalServiceState.instanceCount.getAndIncrement()


    /**
     * Create a notification for the foreground service when the app goes into the background.
     *
     * @return the notification for the foreground service
     */
    fun createNotification(): Notification {
        // The keep-alive notification uses its own channel, separate from the scheduler channel.
        val notificationChannel = getStringRes("service_backgroundTask_keepAlive", true)
        val notificationTitle = getStringRes("service_backgroundTask_keepAliveTitle")
        val notificationContent = getStringRes("service_backgroundTask_keepAliveMessage")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                "de.ixvirex.rpdb.android.background.keepAlive",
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
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder =
            // Use the special constructor if the sdk version does support it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationCompat.Builder(
                this, "de.ixvirex.rpdb.android.background.keepAlive")
            else @Suppress("DEPRECATION") NotificationCompat.Builder(this)

        notificationBuilder
            .setOngoing(true)
            .setSmallIcon(R.drawable.ic_app)
            .setContentTitle(notificationTitle)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notificationContent))
            .setContentText(notificationContent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)

        // startForeground is called here and again by the callers. The same serviceId is used each
        // time, so only one notification is shown.
        val notification = notificationBuilder.build()
        // Promote the service to the foreground with this notification.
        startForeground(serviceId, notification)

        return notification
    }

    override fun onCreate() {
        super.onCreate()
        val notification = createNotification()
        startForeground(serviceId, notification)
    }

    override fun onDestroy() {
        // Only log when the service was started on purpose through START.
        if(keepAliveActive) {
            logger.log("d", "The foreground service to keep the app alive was destroyed")
        }
        // Errors are swallowed because the service may already be stopping.
        try {
            // Stop the service and remove the notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else @Suppress("DEPRECATION") stopForeground(true)
            stopSelf()

            super.onDestroy()
        } catch (_: Exception) {
        }
    }

    @Suppress("DEPRECATION")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // Locale.ROOT keeps the action match independent of the device language.
            when (intent.action?.uppercase(Locale.ROOT)) {
                "START" -> {
                    logger.logFormat("d", null,
                        "Started a foreground service to keep the app alive (#{0})", startId)
                    // Marks an intentional start, which enables the stop and destroy logging.
                    keepAliveActive = true
                }
                "STOP" -> {
                    if(keepAliveActive) logger.logFormat("d", null,
                        "Stopping foreground service to keep the app alive ({0})", startId)

                    // Same teardown as onDestroy, run directly for a STOP action.
                    try {
                        // Stop the service and remove the notification.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            stopForeground(STOP_FOREGROUND_REMOVE)
                        } else @Suppress("DEPRECATION") stopForeground(true)
                        stopSelf()

                        super.onDestroy()
                    } catch (_: Exception) {
                    }
                }
                else -> logger.log("e",
                    "No action provided for starting the foreground service to keep the app alive")
            }
        } else {
            logger.log("i",
                "The foreground service was started with a null intent. It has probably restarted by the system")
        }

        val notification = createNotification()
        startForeground(serviceId, notification)

        // The system restarts the service with a null intent after killing it. That case is
        // handled by the else branch above.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
