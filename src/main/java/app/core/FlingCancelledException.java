package app.core;

/**
 * Carries a fixed message and no cause.
 */
public final class FlingCancelledException extends PlatformCancellationException {
  public FlingCancelledException() {super("The fling animation was cancelled");}}
