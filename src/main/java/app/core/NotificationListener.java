package app.core;

/**
 * The key AppComponent binds the class that shows the server connection's notification under
 * (WebSocketNotification).
 */
public interface NotificationListener {
}
