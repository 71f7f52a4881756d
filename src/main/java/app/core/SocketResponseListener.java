package app.core;

import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;

/**
 * A screen that waits for the execution responses other clients send through the server
 * (DetailsActivity).
 */
public interface SocketResponseListener {
    void onSocketResponse(SocketExecutionResponse response);
}
