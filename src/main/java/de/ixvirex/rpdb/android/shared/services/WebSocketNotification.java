/*
 * Runs a foreground service whose ongoing notification shows the server connection state. A START
 * command resolves UpdateSettings and ApplicationUpdater, sets the updater's mode when updates are
 * enabled, and hands this service to refreshSchedule; a repeated START while a client exists only
 * shows the current state again. connect resolves the WebSocketClient once, gives it this service
 * as its listener, and stops the service when connecting returns null. A STOP command disconnects
 * and stops the service. currentState holds the localization key last shown, so showState can skip
 * unchanged updates.
 */
package de.ixvirex.rpdb.android.shared.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.util.Locale;
import java.util.Objects;

import app.core.Logger2;
import app.core.AppComponent;
import app.core.AppInjectContext;
import app.core.AppResources;
import app.core.ApplicationUpdater;
import app.core.LocalizedStrings;
import app.core.NotificationListener;
import app.core.UpdateSettings;
import app.core.WebSocketClient;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Shows a notification with the connection state to the server.
 */
public final class WebSocketNotification extends Service
		implements NotificationListener {
	public static final class Marker2 {
		public Marker2(DefaultConstructorMarker marker) {
		}
	}

	public static final int DEFAULT_ID = 0;

	static {
		new Marker2(null);
	}

	public final Logger2 logger;
	/**
	 * The client for the connection to the server
	 */
	public WebSocketClient webSocket;
	/**
	 * Id of the connection state notification
	 */
	public final int notificationId;

	public String currentState;

	/**
	 * The logger stays null when no controller or injector exists yet, which is why onStartCommand
	 * checks it before every log call.
	 */
	public WebSocketNotification() {
		notificationId = AppInjectContext.notificationIdCounter.getAndIncrement();
		AppComponent c = AppInjectContext.currentController == null ? null
				: AppInjectContext.Companion.getController();
		logger = c == null || c.injector == null ? null
				: (Logger2) c.injector.resolve(Logger2.class,
						new String[] { "WebSocketNotification" }, false, null);
		// This key is the state used when START finds an existing client and shows the state
		// again.
		currentState = "service_webSocket_connecting";

	}

	/**
	 * Shows the notification with the given state
	 * 
	 * @param state      key of the localized state text
	 * @param showAnyway show the notification even if the state didn't change
	 */
	public final void showState(String state, boolean showAnyway) {
		// For example, showState("a", false) called twice posts only once; connect and
		// onStartCommand pass true to post regardless.
		if (!showAnyway && Objects.equals(currentState, state))
			// It was already shown in selected state
			return;

		// Store "Error" if no state was given
		currentState = state == null ? "Error" : state;
		NotificationCompat.Builder notification = new //
		NotificationCompat.Builder(this, "com.example.app.android.background");
		Class<?> activity = AppInjectContext.initializer.activityClass;
		PendingIntent pending = PendingIntent.getActivity(this, 0,
				new Intent(this, activity), 33554432);
		notification.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY);
		String appName = LocalizedStrings.getString("service_webSocketTitle", false);
		// The stored key, including the "Error" fallback, is resolved through LocalizedStrings
		// into the shown text.
		String connectionState = LocalizedStrings.getString(currentState, false);

		notification.setOngoing(true);
		notification.setSmallIcon(AppResources.ic_app);
		notification.setContentTitle(appName);
		notification.setContentIntent(pending);
		notification.setContentText(connectionState);
		notification.setCategory(NotificationCompat.CATEGORY_SERVICE);
		notification.setShowWhen(false);
		// Each state change updates the one notification under notificationId without alerting the
		// user again.
		notification.setOnlyAlertOnce(true);
		Notification finalNotification = notification.build();
		startForeground(notificationId, finalNotification);
	}

	/**
	 * Connects the service to the server. Stops the service if connecting
	 * returned no result.
	 */
	public final void connect() {
		// The client is created once and reused by later connect calls.
		if (webSocket == null) {
			Object instantiate = AppInjectContext.Companion.getController().injector
					.resolve(WebSocketClient.class, null, false, null);
			webSocket = (WebSocketClient) instantiate;
			webSocket.notification = this;
		}
		// Update state to "not connected"
		showState("service_webSocket_notConnected", true);

		// A null result disconnects the client and removes the notification before the service
		// stops itself.
		if (webSocket.connect() == null) {
			disconnect();
			stopSelf();
		}
	}

	/**
	 * Disconnects from the server
	 */
	public final void disconnect() {
		if (webSocket != null) {
			webSocket.disconnect();
		}
		// Only the notification is removed here; the service keeps running until stopSelf is
		// called.
		stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Not used
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Object systemService = getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationManager notificationManager = (NotificationManager) systemService;
		NotificationChannel notificationChannel = notificationManager
				.getNotificationChannel("com.example.app.android.background");
		// The channel is created only when missing, so an existing channel is left unchanged.
		if (notificationChannel != null) {
			return;
		}
		String notificationChannelName = LocalizedStrings.getString("service_webSocket",
				true);
		notificationChannel = new NotificationChannel("com.example.app.android.background",
				notificationChannelName, NotificationManager.IMPORTANCE_LOW);
		notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
		notificationChannel.setDescription(notificationChannelName);
		notificationManager.createNotificationChannel(notificationChannel);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action;
		// A null intent and an intent without an action both fall through to the warning branch.
		if (intent == null || (action = intent.getAction()) == null)
			action = null;
		else
			action = action.toUpperCase(Locale.ROOT);

		if (Objects.equals(action, "START")) {
			if (webSocket != null) {
				if (logger != null)
					logger.log("d", "Received start request for update manager."
							+ " Ignoring it, because it's already started");
				showState(currentState, true);
				return START_STICKY;
			}
			UpdateSettings updateSettings = (UpdateSettings) AppInjectContext.Companion
					.getController().injector
					.resolve(UpdateSettings.class, null, false, null);
			Object d = AppInjectContext.Companion.getController().injector
					.resolve(ApplicationUpdater.class, null, false, null);
			ApplicationUpdater applicationUpdater = (ApplicationUpdater) d;

			// When updates are disabled, updateMode keeps whatever value it already has.
			if (updateSettings.enabled)
				applicationUpdater.updateMode = 1;

			applicationUpdater.refreshSchedule(false, this);
			return START_STICKY;
		} else if (Objects.equals(action, "STOP")) {
			// Showing a state first puts the service into the foreground, so a STOP command also
			// calls startForeground before disconnect removes the notification.
			showState("service_webSocket_connecting", true);
			disconnect();
			stopSelf();
			return START_STICKY;
		} else {
			if (logger != null)
				logger.log("w", "No start action provided");

			return START_STICKY;
		}
	}
}
