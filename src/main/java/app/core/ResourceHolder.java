/*
 * Holds a tracker, a response callback and an optional byte buffer whose size is fixed at
 * construction.
 */
package app.core;

public final class ResourceHolder {
  public TrackerRef tracker;
  public final ByteBuffer2 buffer;
  public ResponseCallback callback;

  public ResourceHolder(int capacity) {
    // A capacity of exactly 1 gives no buffer. The no-argument constructor passes mask 1, which
    // substitutes capacity 8.
    this.buffer = capacity != 1 ? new ByteBuffer2(capacity) : null;
  }
  
  public ResourceHolder() {
    this(0, 1, (ConstructorMarker)null);
  }
  
  public ResourceHolder(int capacity, int mask, ConstructorMarker marker) {
    this((mask & 1) != 0 ? 8 : capacity);
  }
}
