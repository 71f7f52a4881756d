/*
 * Error whose message falls back to a fixed text when omitted.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotImplementedError extends Error {
  public NotImplementedError(String message, int mask, DefaultConstructorMarker marker) {
    // Bit 1 of mask selects the default text, and the no-argument constructor passes mask 1.
    this((mask & 1) != 0 ? "An operation is not implemented." : message);
  }

  /**
   * Creates an [NotImplementedError] with the given [message].
   */
  public NotImplementedError(String message) {
    // A null message throws NullPointerException here.
    super(java.util.Objects.requireNonNull(message));
  }

  public NotImplementedError() {
    this(null, 1, null);
  }
}
