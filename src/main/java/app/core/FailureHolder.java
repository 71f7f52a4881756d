/*
 * Wraps one Throwable; class loading builds and discards an instance with a fixed message.
 */
package app.core;

public final class FailureHolder {
   public final Throwable cause;

   public FailureHolder(Throwable cause) {
      boolean debug = DebugFlags.enabled;
      this.cause = cause;
   }

   static {
      new FailureHolder(new CodedException("Failure occurred while trying to finish a future.", 0));
   }
}
