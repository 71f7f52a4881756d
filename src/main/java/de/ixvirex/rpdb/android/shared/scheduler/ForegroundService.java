/*
 * Keeps the app process alive by running a foreground service with an ongoing notification that
 * opens the app's main activity. The constructor resolves a logger and takes a notification id
 * from a shared counter. onCreate enters the foreground at once, and each start command posts the
 * notification again. A START action marks the keep-alive as started, STOP leaves the foreground
 * and stops the service, and a null intent is handled as a restart by the system.
 */
package de.ixvirex.rpdb.android.shared.scheduler;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import androidx.core.app.NotificationCompat;

import java.util.Locale;
import java.util.Objects;

import app.core.AppInjectContext;
import app.core.AppResources;
import app.core.Logger2;
import app.core.LocalizedStrings;

public final class ForegroundService extends Service {

    /**
     * Has the keep alive service already be started
     */
    public boolean keepAliveStarted = false;

    /**
     * The numeric identifier for the foreground notification
     */
    public final int notificationId;

    /**
     * Logger for debug and log messages
     */
    public final Logger2 logger;

    public ForegroundService() {
        logger = (Logger2) AppInjectContext.Companion.getController().injector
                .resolve(Logger2.class, new String[]{"ForegroundServic"}, false, null);
        // getAndIncrement gives each instance its own id; if the counter holds 5, this service
        // uses 5 and the counter moves to 6.
        notificationId = AppInjectContext.notificationIdCounter.getAndIncrement();
    }

    @Override
    public @Nullable IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only driven through start
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Enters the foreground before any start command is handled, so the notification is shown
        // from the start.
        startForeground(notificationId, createNotification());
    }

    /**
     * Handles the start and stop commands of the keep alive service.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // Locale.ROOT keeps case folding independent of the device locale, so "start" and
                // "Start" both match START.
                action = action.toUpperCase(Locale.ROOT);
            }
            // Objects.equals copes with a null action, which falls through to the error branch
            // below.
            if (Objects.equals(action, "START")) {
                logger.logFormat("d", "Started a foreground service to keep the app alive (#{0})", startId);
                keepAliveStarted = true;
            } else if (Objects.equals(action, "STOP")) {
                if (keepAliveStarted) {
                    logger.logFormat("d", "Stopping foreground service to keep the app alive ({0})", startId);
                }
                try {
                    if (Build.VERSION.SDK_INT >= 24) {
                        // From API 24 the int overload is used, where 1 removes the notification;
                        // older versions take the boolean form.
                        stopForeground(1);
                    } else {
                        stopForeground(true);
                    }
                    stopSelf();
                    super.onDestroy();
                } catch (Exception e) {

                }
                // STOP returns START_NOT_STICKY so the system does not recreate the stopped
                // service; every other path ends in START_STICKY.
                return START_NOT_STICKY;
            } else {
                logger.log("e", "No action provided for starting the foreground service to keep the app alive");
            }
        } else {
            // After a START_STICKY return the system may recreate the service and deliver a null
            // intent, which lands here.
            logger.log("i", "The foreground service was started with a null intent. It has probably restarted by the system");
        }

        // Resend notification to ensure it is displayed.
        startForeground(notificationId, createNotification());
        return START_STICKY;
    }


    /**
     * Leaves the foreground state and stops the service.
     */
    @Override
    public void onDestroy() {
        // Logs only if a START command was seen; the foreground is left and the service stopped
        // either way.
        if (keepAliveStarted) {
            logger.log("d", "The foreground service to keep the app alive was destroyed");
        }
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                stopForeground(1);
            } else {
                stopForeground(true);
            }

            stopSelf();
            super.onDestroy();
        } catch (Exception ignore) { }
    }

    public Notification createNotification() {
        // Channel name and description share the first translated string; title and message come
        // from the next two keys.
        String channelName = LocalizedStrings.translate("service_backgroundTask_keepAlive", true);
        String notificationTitle    = LocalizedStrings.translate("service_backgroundTask_keepAliveTitle",   false);
        String notificationAction   = LocalizedStrings.translate("service_backgroundTask_keepAliveMessage", false);

        int smallIcon = AppResources.ic_app;

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //Create / update the notification channel
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // IMPORTANCE_NONE keeps the channel silent; creating a channel with an existing id
            // updates its name and description.
            NotificationChannel serviceChannel = new NotificationChannel("org.example.rpdb.android.background.keepAlive", channelName, NotificationManager.IMPORTANCE_NONE);
            serviceChannel.setDescription(channelName);
            serviceChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(serviceChannel);
        }

        Class<?> mainActivity = AppInjectContext.initializer.activityClass;
        Intent goMainIntent = new Intent(this, mainActivity);
        // Request code 0 and FLAG_IMMUTABLE give a fixed intent that launches the activity class
        // supplied by the initializer.
        PendingIntent goMainPendingIntent =
                PendingIntent.getActivity(this,
                0, goMainIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "org.example.rpdb.android.background.keepAlive");
        notificationBuilder.setOngoing(true);
        notificationBuilder.setSmallIcon(smallIcon);
        notificationBuilder.setContentTitle(notificationTitle);
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(notificationAction));
        notificationBuilder.setContentText(notificationAction);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setContentIntent(goMainPendingIntent);

        Notification notification = notificationBuilder.build();
        // Posts the notification here too, so every call to this method refreshes the foreground
        // notification under the same id.
        startForeground(notificationId, notification);
        return notification;
    }
}
