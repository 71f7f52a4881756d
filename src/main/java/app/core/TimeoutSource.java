/*
 * Byte source with two modes chosen by the constructor. Kind 0 wraps another TimeoutSource under a
 * TimeoutGuard, and kind 1 reads from an InputStream while checking an IoTimeout before each read.
 * In kind 0, read and close enter the guard, delegate, then exit it; a timed-out exit turns the
 * outcome into the guard's timed-out exception, wrapping any IOException thrown. Checked
 * exceptions escape through sneakyThrow because these methods declare none.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class TimeoutSource implements ByteStreamSource {
    public final int kind;
    /**
     * Meaning depends on kind: the TimeoutGuard for kind 0, the InputStream for kind 1.
     */
    public Object primary;
    /**
     * Meaning depends on kind: the wrapped TimeoutSource for kind 0, the IoTimeout for kind 1.
     */
    public Object secondary;

    /**
     * Kind 0 leaves primary and secondary null; the caller must set them to a TimeoutGuard and a
     * TimeoutSource before calling read or close.
     */
    public TimeoutSource() {
        this.kind = 0;
    }

    public TimeoutSource(InputStream inputStream, IoTimeout timeout) {
        this.kind = 1;
        // Throws a NullPointerException for a null timeout; the stream is not checked here.
        timeout.getClass();
        this.primary = inputStream;
        this.secondary = timeout;
    }

    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0:
                    TimeoutGuard timeoutGuard = (TimeoutGuard) this.primary;
                    TimeoutSource timeoutSource = (TimeoutSource) this.secondary;
                    timeoutGuard.enter();
                    try {
                        try {
                            timeoutSource.close();
                        } catch (Exception e) {
                            if (!(e instanceof IOException)) {
                                throw e;
                            }
                            IOException ioException = (IOException) e;
                            // exit() reports whether the guard timed out; if it did, the
                            // IOException is wrapped as the cause, otherwise it is rethrown as is.
                            throw timeoutGuard.exit() ? timeoutGuard.timedOut(ioException) : ioException;
                        }
                    } catch (Throwable t) {
                        timeoutGuard.exit();
                        throw t;
                    }
                    // A close that succeeded but overran the deadline still fails, with
                    // timedOut(null) carrying no cause.
                    if (timeoutGuard.exit()) {
                        throw timeoutGuard.timedOut(null);
                    }
                    return;
                default:
                    ((InputStream) this.primary).close();
                    return;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final long read(SegmentedBuffer buffer, long byteCount) {
        try {
            int i = this.kind;
            buffer.getClass();
            switch (i) {
                case 0:
                    TimeoutGuard timeoutGuard = (TimeoutGuard) this.primary;
                    TimeoutSource timeoutSource = (TimeoutSource) this.secondary;
                    timeoutGuard.enter();
                    long read;
                    try {
                        try {
                            read = timeoutSource.read(buffer, byteCount);
                        } catch (Exception e) {
                            if (!(e instanceof IOException)) {
                                throw e;
                            }
                            IOException ioException = (IOException) e;
                            throw timeoutGuard.exit() ? timeoutGuard.timedOut(ioException) : ioException;
                        }
                    } catch (Throwable t) {
                        timeoutGuard.exit();
                        throw t;
                    }
                    if (timeoutGuard.exit()) {
                        throw timeoutGuard.timedOut(null);
                    }
                    return read;
                default:
                    long result = 0;
                    // A byteCount of 0 returns 0 without touching the stream or the timeout; a
                    // negative count goes to CoroutineErrors.fail.
                    if (byteCount != 0) {
                        if (byteCount >= 0) {
                            try {
                                ((IoTimeout) this.secondary).throwIfReached();
                                BufferSegment writableSegment = buffer.writableSegment(1);
                                // Reads only into the free room of the tail segment, capped at
                                // 8192 bytes. For example, limit 8000 and byteCount 1000 give
                                // min(1000, 192) = 192, so a call can return fewer bytes than
                                // asked.
                                int min = (int) Math.min(byteCount, 8192 - writableSegment.limit);
                                int bytesRead = ((InputStream) this.primary).read(writableSegment.data, writableSegment.limit, min);
                                if (bytesRead != -1) {
                                    writableSegment.limit += bytesRead;
                                    long count = bytesRead;
                                    buffer.size += count;
                                    return count;
                                }
                                // On end of stream, a tail segment that received no data is
                                // unlinked and recycled, so the buffer does not keep an empty
                                // segment.
                                if (writableSegment.pos == writableSegment.limit) {
                                    buffer.head = writableSegment.pop();
                                    BufferSegmentPool.recycle(writableSegment);
                                }
                                return -1L;
                            } catch (AssertionError error) {
                                // Only assertion errors that WorkResults recognises as
                                // socket-related become IOException; others propagate unchanged.
                                if (WorkResults.isSocketAssertionError(error)) {
                                    throw new IOException(error);
                                }
                                throw error;
                            }
                        }
                        CoroutineErrors.fail(TimeUnitNames.concat("byteCount < 0: ", byteCount));
                    }
                    return result;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final IoTimeout timeout() {
        switch (this.kind) {
            case 0:
                return (TimeoutGuard) this.primary;
            default:
                return (IoTimeout) this.secondary;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "AsyncTimeout.source(" + ((TimeoutSource) this.secondary) + ")";
            default:
                return "source(" + ((InputStream) this.primary) + ")";
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is unchecked after
        // erasure, so any throwable passes through. The method never returns, and the throw at
        // each call site only satisfies the compiler.
        throw (T) thrown;
    }
}
