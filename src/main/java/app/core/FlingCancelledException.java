/*
 * A cancellation exception whose fixed message says the fling animation was cancelled.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class FlingCancelledException extends CancellationException {
  public FlingCancelledException() {super("The fling animation was cancelled");}}
