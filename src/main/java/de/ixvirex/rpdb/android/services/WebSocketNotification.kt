/*
 * Runs a foreground service that keeps a websocket connection alive and shows an ongoing
 * notification whose text comes from a string resource key. onStartCommand handles START by
 * reading settings and asking the connection manager to connect, and handles STOP by disconnecting
 * and stopping the service. checkConnection injects the client on first use, shows the
 * not-connected text and shuts down when the client has no session.
 */
package de.ixvirex.rpdb.android.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import de.ixvirex.rpdb.android.R
import de.ixvirex.rpdb.android.activitys.main.MainActivity
import o.AppSettings
import o.ConnectionManager
import o.ForegroundServiceHelper
import o.GlobalServiceState
import o.ApiLevelChecker
import o.Logger
import o.NotificationBuilder
import o.NotificationChannelHelper
import o.ScopedComponent
import o.StringResources
import o.WebSocketClient

class WebSocketNotification : Service(), ScopedComponent{
    private lateinit var webSocket: WebSocketClient
    private var logger: Logger? = null
    // id of the foreground notification, unique per instance
    private val instanceId: Int = GlobalServiceState.instanceCounter.getAndIncrement()

    /**
     * If no component holder exists yet, the logger stays null, so every use goes through a safe
     * call.
     */
    init {
        logger = GlobalServiceState.componentHolder()?.injector?.inject(Logger::class.java, arrayOf("WebSocketNotification"), false)
    }

    fun showNotification(textId: String){
        val sdkVersion = Build.VERSION.SDK_INT
        val channelId = StringResources.get("service_webSocket", true)
        val title = StringResources.get("service_webSocketTitle", false)
        val text = StringResources.get(textId, false)

        // Below Android O the method returns before startForeground, so older devices never show
        // this notification or enter the foreground.
        if (sdkVersion < Build.VERSION_CODES.O)
            return

        ApiLevelChecker.check()
        val channel = NotificationChannelHelper.create(channelId)
        NotificationChannelHelper.register(channel)
        val notificationManager =
            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        var flag = 0
        // From Android S a PendingIntent must declare its mutability, so FLAG_MUTABLE is added
        // there; on older versions the flag stays 0.
        if(sdkVersion >= Build.VERSION_CODES.S){
            flag = flag or PendingIntent.FLAG_MUTABLE
        }
        val intent = Intent(this, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, flag)

        val notification = NotificationBuilder(this, "de.ixvirex.rpdb.android.background").apply {
            if (sdkVersion >= Build.VERSION_CODES.S) {
                foregroundServiceBehavior = Notification.FOREGROUND_SERVICE_IMMEDIATE
            }
            setFlag(Notification.FLAG_ONGOING_EVENT, true)
            this.notification.icon = R.drawable.ic_app
            contentTitle = NotificationBuilder.limitLength(title)
            contentIntent = pendingIntent
            contentText = NotificationBuilder.limitLength(text)
            priority = Notification.PRIORITY_HIGH
            category = Notification.CATEGORY_SERVICE
            showWhen = false
        }.build()
        // Reusing the same instanceId on every call replaces this service's notification instead
        // of adding another one.
        startForeground(instanceId, notification)
    }

    fun checkConnection(){
        // The client is injected only on the first call, and this service is set as its owner.
        if(!this::webSocket.isInitialized) {
            webSocket = GlobalServiceState.requireComponentHolder().injector.inject(WebSocketClient::class.java, null, false)
            webSocket.owner = this
        }

        // The notification is shown before the session check, so the service is in the foreground
        // even if it stops right after.
        showNotification("service_webSocket_notConnected")
        if(webSocket.session() == null){
            stopWebSocketService()
            stopSelf()
        }
    }

    fun stopWebSocketService(){
        // STOP can arrive before checkConnection has ever created the client, so disconnect runs
        // only when it exists.
        if(this::webSocket.isInitialized) {
            webSocket.disconnect()
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            ForegroundServiceHelper.stop(this)
        }else {
            @Suppress("DEPRECATION")
            stopForeground(true)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Uppercasing makes the action match regardless of case; a null intent yields a null
        // action and reaches the warning branch.
        val action = intent?.action?.uppercase()
        if (action == "START") {
            val config = GlobalServiceState.injectorHolder().injector.inject(AppSettings::class.java, null, false)
            val webSocketClient =
                GlobalServiceState.injectorHolder().injector.inject(ConnectionManager::class.java, null, false)
            if (config.reconnect) {
                // The connection manager's state is set to 1 only when reconnect is enabled, and
                // this happens before connect is called.
                webSocketClient.state = 1
            }
            webSocketClient.connect(false, this)
        } else if (action == "STOP") {
            stopWebSocketService()
            stopSelf()
        } else {
            logger?.log("w", "No start action provided")
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

}
