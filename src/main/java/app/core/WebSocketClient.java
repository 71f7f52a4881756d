package app.core;

import de.ixvirex.rpdb.android.shared.scheduler.AndroidScheduler;
import de.ixvirex.rpdb.android.shared.services.WebSocketNotification;
import de.ixvirex.rpdb.shared.inject.Inject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

/**
 * The websocket to the server, which pushes updates, no-DB entries and execution requests and
 * responses. WebSocketNotification owns it and shows its state. state is 3 while connected and 4
 * when closed.
 */
public class WebSocketClient {
    @Inject(parameters = "WebSocket")
    private Logger2 logger;
    @Inject
    private AppEnvironment systemUtils;
    @Inject
    private MessageView responseView;
    @Inject
    private TaskScheduler scheduler;
    @Inject
    private ApplicationUpdater updateManager;
    @Inject
    private ResponseManager responseManager;
    @Inject
    private RpdbConfig globalConfig;
    @Inject
    private ApiClientFactory apiClient;

    private final OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(4L, TimeUnit.SECONDS).build();

    public WebSocketNotification notification;
    public volatile int state = 4;
    public volatile int reconnectAttempts;
    public WebSocket socket;
    /**
     * Number of the current connection. Each connect and disconnect counts it up, so the
     * callbacks of an older connection can tell that they are no longer meant.
     */
    public volatile long connectionId;

    /**
     * Seconds to wait before the given reconnect attempt: 5 for the first, doubling with each
     * attempt up to 5 minutes.
     */
    public static int computeReconnectDelay(int attempt) {
        return Math.min(5 << Math.min(Math.max(attempt - 1, 0), 6), 300);
    }

    public static Logger2 getLogger(WebSocketClient client) {
        return client.logger;
    }

    public static AppEnvironment getSystemUtils(WebSocketClient client) {
        return client.systemUtils;
    }

    public static MessageView getResponseView(WebSocketClient client) {
        return client.responseView;
    }

    public static TaskScheduler getScheduler(WebSocketClient client) {
        return client.scheduler;
    }

    public static ApplicationUpdater getUpdateManager(WebSocketClient client) {
        return client.updateManager;
    }

    public static ResponseManager getResponseManager(WebSocketClient client) {
        return client.responseManager;
    }

    /**
     * Opens the websocket at the socket url with the headers of the API calls.
     *
     * @return the socket, or null when no socket url or API key is set
     */
    public final synchronized WebSocket connect() {
        String url = globalConfig.getSocketUrl();
        String apiKey = apiClient.userConfig.getApiKey();
        if (url == null || url.isEmpty() || apiKey == null || apiKey.isEmpty()) {
            logger.log("w", "No socket url or API key set, so no connection to the socket server is made");
            return null;
        }
        // Counted up first, so the replaced connection's failure callback is already ignored.
        long id = ++connectionId;
        if (socket != null) {
            socket.cancel();
            state = 4;
        }
        Request.Builder request = new Request.Builder().url(url)
                .header("Java-Client", "true")
                .header("Client-Version", globalConfig.version)
                .header("Language", LocalizedStrings.current().locale.getLanguage())
                .header("X-Api-Key", apiKey);
        if (globalConfig.hasCredentials()) {
            request.header("Authorization", globalConfig.getBasicAuthHeader());
        }
        logger.log("d", "Connecting to socket server #{0}", id);
        socket = httpClient.newWebSocket(request.build(), new SocketHandler(this, id));
        return socket;
    }

    /**
     * Closes the connection and drops a planned reconnect.
     */
    public final void disconnect() {
        // Outside this object's lock: a reconnect the scheduler runs holds the scheduler's lock
        // and then takes this one.
        ((AndroidScheduler) scheduler).reset();
        synchronized (this) {
            connectionId++;
            if (socket != null) {
                socket.close(1000, null);
                socket = null;
            }
            state = 4;
        }
    }

    public final void scheduleReconnect(long delayMillis) {
        ((AndroidScheduler) scheduler).schedule(5, () -> connect(), delayMillis, false);
    }

    /**
     * Sends a text frame, only while connected.
     */
    public final synchronized boolean send(String json) {
        return socket != null && state == 3 && socket.send(json);
    }
}
