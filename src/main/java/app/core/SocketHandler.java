package app.core;

import com.google.gson.Gson;

import de.ixvirex.rpdb.android.shared.scheduler.AndroidScheduler;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;
import de.ixvirex.rpdb.shared.models.SocketMessage;

import java.time.LocalDateTime;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Listener of one connection of the WebSocketClient: applies what the server pushes and reacts to
 * the end of the connection.
 */
public final class SocketHandler extends WebSocketListener {
    public final WebSocketClient client;
    public final long connectionId;

    public SocketHandler(WebSocketClient client, long connectionId) {
        this.client = client;
        this.connectionId = connectionId;
    }

    /**
     * Whether this is still the client's connection; after a disconnect or a newer connect the
     * callbacks of this one are ignored.
     */
    private boolean isCurrent() {
        return client.connectionId == connectionId;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        if (!isCurrent()) {
            return;
        }
        client.state = 3;
        client.reconnectAttempts = 0;
        WebSocketClient.getLogger(client).log("i", "Connected to socket server #{0}", connectionId);
        client.notification.showState("service_webSocket_connected", false);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        SocketMessage message = new Gson().fromJson(text, SocketMessage.class);
        if (message.getType() == null) {
            WebSocketClient.getLogger(client).log("w", "Received a message of unknown type: {0}", text);
            return;
        }
        switch (message.getType()) {
            case update:
                // As a pulled update: its version date is read before it is applied.
                message.getUpdate().applayVersionDate();
                WebSocketClient.getUpdateManager(client).applyUpdate(message.getUpdate());
                return;
            case noDB:
                WebSocketClient.getUpdateManager(client).storeEntries(message.getNoDBEntries());
                return;
            case execResponse:
                // Executed on its own thread, so the socket keeps reading meanwhile (the job of
                // StoreQuery case 22, whose class is not built).
                Entry entry = message.getExecResponseEntry();
                new Thread(() -> WebSocketClient.getUpdateManager(client).applyEntry(entry)).start();
                return;
            case execResponseResponse:
                SocketExecutionResponse response = message.getExecResponseResponse();
                WebSocketClient.getLogger(client).log("d", "Received the response of the execution of entry #{0,number,#} from {1}",
                        response.getEntryId(), response.clientName);
                WebSocketClient.getResponseManager(client).onResponse(response);
                return;
            default:
                WebSocketClient.getLogger(client).log("w", "Received a message of unknown type: {0}", text);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        onConnectionLost(String.valueOf(code), reason, null);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        onConnectionLost(response != null ? String.valueOf(response.code()) : t.getClass().getSimpleName(),
                t.getMessage(), response);
    }

    /**
     * The end of the connection, or a failed handshake. A 4xx answer to the handshake stops
     * reconnecting; without a network the reconnect is planned as a network task for now;
     * otherwise it follows after
     * computeReconnectDelay seconds, and from the 10th attempt on every 4th one also pulls the
     * updates. This is BackgroundTask's default case on the real types; BackgroundTask is not
     * built, its other cases are WorkManager and tile internals.
     */
    public void onConnectionLost(String code, String message, Response response) {
        if (!isCurrent()) {
            return;
        }
        // State 3 is only used to choose the log wording below. The state is set to 4 before
        // any branch runs.
        boolean wasConnected = client.state == 3;
        client.state = 4;
        // Without a network the attempt counter is not increased. The retry is planned as a kind-6
        // network task for now, as BackgroundTask does; a time already due runs it at once.
        if (!WebSocketClient.getSystemUtils(client).hasNetworkConnection()) {
            WebSocketClient.getLogger(client).log("i", "Lost connection to socket server #{0} because of no internet connection. Code: {1}, Message: {2}", connectionId, code, message);
            WebSocketClient.getResponseView(client).showMessage(new NotConnectedException().getMessage());
            HandlerTask task = new HandlerTask(2);
            task.value = this;
            ((AndroidScheduler) WebSocketClient.getScheduler(client)).scheduleAt(6, task, LocalDateTime.now());
            client.notification.showState("service_webSocket_notConnected", false);
            return;
        }
        if (wasConnected) {
            WebSocketClient.getLogger(client).log("i", "Lost connection to socket server #{0}\nCode: {1}\n Message: {2}", connectionId, code, message);
        } else {
            WebSocketClient.getLogger(client).log("d", "Failed to connect to socket server ({0}): {1}", code, message);
        }
        // A handshake answered with 400 to 499 disconnects and stops retrying.
        if (response != null && response.code() >= 400 && response.code() <= 499) {
            client.notification.showState("service_webSocket_connectionFailed", false);
            client.disconnect();
            return;
        }
        if (pullsUpdates(client.reconnectAttempts)) {
            WebSocketClient.getLogger(client).log("d", "Falling back to update pulling because of no WebSocket connection");
            WebSocketClient.getUpdateManager(client).checkForUpdates();
        }
        // The warning is logged once, at exactly 3. From 3 on, the message is shown on every
        // failure.
        if (client.reconnectAttempts >= 3) {
            if (client.reconnectAttempts == 3) {
                WebSocketClient.getLogger(client).log("w", "Failed to establish a connection to the websocket");
            }
            WebSocketClient.getResponseView(client).showMessage(LocalizedStrings.translate("noWebsocketConnection", false));
        }
        // The count is increased before the delay is computed, so the first failure uses 1.
        int delay = WebSocketClient.computeReconnectDelay(++client.reconnectAttempts);
        client.notification.showState("service_webSocket_notConnected", false);
        client.scheduleReconnect(delay * 1000L);
    }

    /**
     * With 10 or more failed attempts, every fourth one (12, 16, 20 and so on) also pulls the
     * updates.
     */
    public static boolean pullsUpdates(int attempts) {
        return attempts >= 10 && attempts % 4 == 0;
    }
}
