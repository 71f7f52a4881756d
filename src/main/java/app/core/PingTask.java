/*
 * Sends periodic pings on a WebSocket connection and fails it when the previous ping got no reply.
 * Each run checks and updates the connection's ping state under its lock, then either fails the
 * connection or writes an empty control frame outside the lock. Every path returns
 * pingIntervalNanos as the delay before the next run.
 */
package app.core;

import java.io.IOException;
import java.net.SocketTimeoutException;

public final class PingTask extends ScheduledTask {
    public final WebSocketConnection connection;
    public final long pingIntervalNanos;

    public PingTask(String name, WebSocketConnection connection, long pingIntervalNanos) {
        super(name, false, 2, null);
        this.connection = connection;
        this.pingIntervalNanos = pingIntervalNanos;
    }

    @Override
    public final long runOnce() {
        WebSocketConnection conn = this.connection;
        int failedPingCount;
        FrameWriter socketWriter;
        synchronized (conn) {
            if (conn.failed) {
                // A failed connection, or one without a writer, is skipped, but the task keeps its
                // schedule.
                return this.pingIntervalNanos;
            }
            socketWriter = conn.writer;
            if (socketWriter == null) {
                return this.pingIntervalNanos;
            }
            // awaitingPong still set means the previous ping got no pong; its count is kept for
            // the error message.
            if (conn.awaitingPong) {
                failedPingCount = conn.sentPingCount;
            } else {
                failedPingCount = -1;
            }
            // The count and the flag are updated even when the connection is about to be failed.
            conn.sentPingCount++;
            conn.awaitingPong = true;
        }
        if (failedPingCount != -1) {
            StringBuilder sb = new StringBuilder("sent ping but didn't receive pong within ");
            sb.append(conn.pingIntervalMillis);
            sb.append("ms (after ");
            // E.g. a missing pong when sentPingCount was 5 reports 4 successful ping/pongs.
            String msg = StringFormatter.appendAndFinish(sb, " successful ping/pongs)", failedPingCount - 1);
            conn.failWebSocket(new SocketTimeoutException(msg), null);
            return this.pingIntervalNanos;
        }
        try {
            ByteBlock pingBytes = ByteBlock.EMPTY;
            pingBytes.getClass();
            // The frame is written after the lock is released, so I/O doesn't block other threads
            // that lock conn.
            socketWriter.writeControlFrame(9, pingBytes);
            return this.pingIntervalNanos;
        } catch (IOException e) {
            conn.failWebSocket(e, null);
            return this.pingIntervalNanos;
        }
    }
}
