/*
 * Declares a byte sink that is both a RawSink and a WritableByteChannel and exposes its SinkBuffer
 * and an OutputStream view; every write method except writeAll returns the sink, so calls can be
 * chained.
 */
package app.core;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface BufferSink extends RawSink, WritableByteChannel {
    BufferSink emit();

    BufferSink writeString(String text);

    SinkBuffer buffer();

    BufferSink writeLong(long value);

    OutputStream outputStream();

    @Override
    void flush();

    long writeAll(ByteSource source);

    BufferSink writeHexLong(long value);

    BufferSink emitSegments();

    BufferSink write(byte[] bArr);

    BufferSink write(byte[] bArr, int offset, int count);

    BufferSink writeByte(int value);

    BufferSink writeInt(int value);

    BufferSink writeShort(int value);

    BufferSink write(ByteSequence bytes);
}
