/*
 * Request body that writes a slice of a byte array to a sink. Its content length is the slice
 * length and its content type is the media type passed in.
 */
package app.core;

public final class ByteArrayRequestBody extends RequestBodyBase {
  public final BodyMediaType mediaType;
  public final int local;
  public final byte[] content;
  public final int offset;
  
  /**
   * local is the byte count and offset the start index into content; offset 4 with local 10 makes
   * writeTo send bytes 4 through 13.
   */
  public ByteArrayRequestBody(final BodyMediaType mediaType, final byte[] content, final int local, final int offset) {
    this.mediaType = mediaType;
    this.local = local;
    this.content = content;
    this.offset = offset;
  }
  
  @Override
  public final long contentLength() {
    return this.local;
  }
  
  @Override
  public final BodyMediaType contentType() {
    return this.mediaType;
  }
  
  @Override
  public final void writeTo(final BufferSink sink) {
    sink.write(this.content, this.offset, this.local);
  }
}
