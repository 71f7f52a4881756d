package app.core;

public final class NotImplementedError extends Error {
  public NotImplementedError(String message, int mask, DefaultArgsMarker marker) {
    this((mask & 1) != 0 ? "An operation is not implemented." : message);
  }

  /**
   * Creates an [NotImplementedError] with the given [message].
   */
  public NotImplementedError(String message) {
    message.getClass();
    super(message);
  }

  public NotImplementedError() {
    this(null, 1, null);
  }
}
