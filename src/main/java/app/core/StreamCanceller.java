/*
 * A cancellable task that resets one stream on a connection with the CANCEL error code and then
 * drops its id from the connection's pending push streams. The map update runs while holding the
 * connection's monitor.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public final class StreamCanceller extends StreamBase {
    public final StreamConnection connection;
    public final int streamId;
    public final List headerBlock;

    public StreamCanceller(String name, boolean cancelable, StreamConnection connection, int streamId, List headerBlock, boolean inFinished) {
        super(name, cancelable);
        this.connection = connection;
        this.streamId = streamId;
        this.headerBlock = headerBlock;
    }

    @Override
    public final long run() {
        try {
            // resetStream can fail with an IOException it does not declare
            if (false) {
                throw (IOException) null;
            }
            this.connection.frameWriter.resetStream(this.streamId, StreamErrorCode.CANCEL);
            // If resetStream throws, the id stays in pendingPushStreams.
            synchronized (this.connection) {
                this.connection.pendingPushStreams.remove(this.streamId);
            }
        } catch (IOException e) {
        }
        return -1L;
    }
}
