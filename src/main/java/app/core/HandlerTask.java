package app.core;

/**
 * Scheduled work of the websocket. Kind 2 connects the client of the SocketHandler in value
 * again, once a network is available.
 */
public final class HandlerTask implements Runnable {
    public final int kind;
    public Object value;

    public HandlerTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            ((SocketHandler) value).client.connect();
        }
    }
}
