/*
 * Buffered sink that collects writes in its own Buffer and forwards bytes to the wrapped Sink.
 * Most write methods append and then call emitCompleteSegments, which pushes only full segments
 * downstream and keeps the partial tail for later writes. emit pushes everything, and flush also
 * flushes the wrapped sink. close writes what remains, closes the wrapped sink and marks this sink
 * closed. After that, writes, emits and flushes fail with "closed".
 */
package app.core;

import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferSink {
    public final Sink sink;
    public final Buffer buffer;
    /**
     * Set only by close; once true, the write, emit and flush methods fail instead of touching the
     * buffer.
     */
    public boolean closed;

    public RealBufferedSink(Sink sink) {
        this.sink = sink;
        this.buffer = new Buffer();
    }

    @Override
    public final BufferSink emitCompleteSegments() {
        if (!this.closed) {
            Buffer buffer = this.buffer;
            // Counts only bytes in full segments; for example, with one full segment and one
            // partly filled segment buffered, only the full segment is written and the rest waits
            // for more data.
            long completeSegmentByteCount = buffer.completeSegmentByteCount();
            if (completeSegmentByteCount > 0) {
                this.sink.write(buffer, completeSegmentByteCount);
            }
            return this;
        }
        CoroutineErrors.fail("closed".toString());
        return null;
    }

    @Override
    public final BufferSink writeUtf8(String str) {
        if (!this.closed) {
            this.buffer.writeUtf8(str);
            emitCompleteSegments();
            return this;
        }
        CoroutineErrors.fail("closed".toString());
        return null;
    }

    @Override
    public final void write(Buffer buffer, long j) {
        if (!this.closed) {
            this.buffer.write(buffer, j);
            emitCompleteSegments();
            return;
        }
        CoroutineErrors.fail("closed".toString());
    }

    @Override
    public final Buffer getBuffer() {
        return this.buffer;
    }

    @Override
    public final void close() {
        Sink sink = this.sink;
        // A second close does nothing.
        if (this.closed) {
            return;
        }
        // th keeps the first failure: an error writing the remaining bytes wins over one from
        // closing the sink, and close is still attempted after a write error.
        Throwable th = null;
        try {
            Buffer buffer = this.buffer;
            long j = buffer.size;
            if (j > 0) {
                sink.write(buffer, j);
            }
        } catch (Throwable th2) {
            th = th2;
        }
        try {
            sink.close();
        } catch (Throwable th3) {
            if (th == null) {
                th = th3;
            }
        }
        // Marked closed even when writing or closing failed, so later writes fail too.
        this.closed = true;
        if (th != null) {
            // Rethrows the first failure as is, checked or not, without wrapping it.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final BufferSink writeDecimalLong(long j) {
        if (!this.closed) {
            this.buffer.writeDecimalLong(j);
            emitCompleteSegments();
            return this;
        }
        CoroutineErrors.fail("closed".toString());
        return null;
    }

    @Override
    public final BufferSink writeLong(long j) {
        if (!this.closed) {
            this.buffer.writeLong(j);
            emitCompleteSegments();
            return this;
        }
        CoroutineErrors.fail("closed".toString());
        return null;
    }

    @Override
    public final Timeout timeout() {
        return this.sink.timeout();
    }

    public final String toString() {
        return "buffer(" + this.sink + ')';
    }

    @Override
    public final BufferSink emit() {
        if (!this.closed) {
            Buffer buffer = this.buffer;
            // Writes every buffered byte, including a partial segment, but unlike flush it does
            // not flush the wrapped sink.
            long j = buffer.size;
            if (j > 0) {
                this.sink.write(buffer, j);
            }
            return this;
        }
        CoroutineErrors.fail("closed".toString());
        return null;
    }

    @Override
    public final OutputStream outputStream() {
        return new BufferOutputStream(this, 1);
    }

    @Override
    public final BufferSink write(byte[] bArr) {
        if (!this.closed) {
            Buffer buffer = this.buffer;
            buffer.write(bArr, 0, bArr.length);
            emitCompleteSegments();
            return this;
        }
        CoroutineErrors.fail("closed".toString());
        return null;
    }

    @Override
    public final BufferSink writeByte(int i) {
        if (!this.closed) {
            this.buffer.writeByte(i);
            emitCompleteSegments();
            return this;
        }
        CoroutineErrors.fail("closed".toString());
        return null;
    }

    @Override
    public final BufferSink writeInt(int i) {
        if (!this.closed) {
            this.buffer.writeInt(i);
            emitCompleteSegments();
            return this;
        }
        CoroutineErrors.fail("closed".toString());
        return null;
    }

    @Override
    public final BufferSink writeShort(int i) {
        if (!this.closed) {
            this.buffer.writeShort(i);
            emitCompleteSegments();
            return this;
        }
        CoroutineErrors.fail("closed".toString());
        return null;
    }

    @Override
    public final BufferSink writeByteString(ByteString byteString) {
        if (!this.closed) {
            this.buffer.writeByteString(byteString);
            emitCompleteSegments();
            return this;
        }
        CoroutineErrors.fail("closed".toString());
        return null;
    }

    @Override
    public final int write(ByteBuffer byteBuffer) {
        if (!this.closed) {
            int write = this.buffer.write(byteBuffer);
            emitCompleteSegments();
            return write;
        }
        CoroutineErrors.fail("closed".toString());
        return 0;
    }

    @Override
    public final BufferSink write(byte[] bArr, int i, int i2) {
        if (!this.closed) {
            this.buffer.write(bArr, i, i2);
            emitCompleteSegments();
            return this;
        }
        CoroutineErrors.fail("closed".toString());
        return null;
    }

    @Override
    public final long writeAll(Source source) {
        long j = 0;
        while (true) {
            // Reads up to 8192 bytes per pass until the source returns -1 and returns the total;
            // for example, reads of 8192, 8192 and 3616 followed by -1 return 20000.
            long read = ((TimeoutSource) source).read(this.buffer, 8192L);
            if (read == -1) {
                return j;
            }
            j += read;
            emitCompleteSegments();
        }
    }

    @Override
    public final void flush() {
        if (!this.closed) {
            Buffer buffer = this.buffer;
            long j = buffer.size;
            Sink sink = this.sink;
            if (j > 0) {
                sink.write(buffer, j);
            }
            // The wrapped sink is flushed even when there were no buffered bytes to write.
            sink.flush();
            return;
        }
        CoroutineErrors.fail("closed".toString());
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape a method that declares none.
        throw (T) thrown;
    }
}
