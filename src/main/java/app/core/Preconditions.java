/*
 * Two helpers that never return normally; they throw IllegalArgumentException or
 * IllegalStateException with the given message.
 */
package app.core;

public abstract class Preconditions {
  public static final void failArgument(String message) {
    throw new IllegalArgumentException(message);
  }

  public static final void failState(String message) {
    throw new IllegalStateException(message);
  }
}
