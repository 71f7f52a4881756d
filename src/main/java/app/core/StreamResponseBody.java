/*
 * OkHttp response body that returns a stored BufferedSource and length, and parses the media type
 * string only when contentType is called.
 */
package app.core;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * 以流的形式传输响应体
 */
public final class StreamResponseBody extends ResponseBody {

    public final String mediaType;
    public final long length;
    public final BufferedSource source;

    public StreamResponseBody(String mediaType, long length, BufferedSource source) {
        this.source = source;
        this.mediaType = mediaType;
        this.length = length;
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public MediaType contentType() {
        // A null media type, or one MediaType.get rejects with IllegalArgumentException, yields
        // null instead of an exception.
        if (mediaType != null) {
            try {
                return MediaType.Companion.get(mediaType);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public BufferedSource source() {
        return source;
    }
}
