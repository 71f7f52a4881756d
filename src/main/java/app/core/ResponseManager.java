package app.core;

import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the execution responses that arrive over the websocket to the screens that registered
 * themselves while they wait for one. The screens add and remove themselves under the list's lock.
 */
public class ResponseManager {
    public final List<SocketResponseListener> activities = new ArrayList<>();

    public final void onResponse(SocketExecutionResponse response) {
        List<SocketResponseListener> listeners;
        synchronized (activities) {
            listeners = new ArrayList<>(activities);
        }
        for (SocketResponseListener listener : listeners) {
            listener.onSocketResponse(response);
        }
    }
}
