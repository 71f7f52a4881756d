/*
 * Logging helpers that write a task's label and queue to the scheduler logger and format
 * nanosecond durations at a fixed width.
 */
package app.core;

import java.util.Arrays;

/** Logging helpers for scheduled tasks. */
public abstract class LogFormatter {
    /**
     * Logs {@code tag} for the given task and queue to {@link TaskScheduler#LOGGER}.
     */
    public static final void log(final ScheduledTask task, final TaskQueueInfo queue, final String tag) {
        TaskScheduler.COMPANION.getClass();
        // The tag is left-aligned in a 22-character field, so the task labels line up in the log.
        TaskScheduler.LOGGER.fine(queue.label + " " +
            String.format("%-22s", Arrays.copyOf(new Object[] { tag }, 1)) + ": " +
            task.label);
    }

    /**
     * The value is rounded to the nearest second, millisecond or microsecond depending on its
     * size, with half a unit subtracted for negatives. Example: 1,500,000 gives (1,500,000 +
     * 500,000) / 1,000,000 = 2 ms, while 999,499 gives 999 µs.
     */
    public static final String formatDuration(final long l) {
        final String duration;
        if (l <= -999500000) {
            duration = ((l - 500000000) / 1000000000L) + " s ";
        } else if (l <= -999500L) {
            duration = ((l - 500000L) / 1000000L) + " ms";
        } else if (l <= 0L) {
            duration = ((l - 500L) / 1000L) + " \u00b5s";
        } else if (l >= 999500L) {
            if (l < 999500000) {
                duration = ((l + 500000L) / 1000000L) + " ms";
            } else {
                duration = ((l + 500000000) / 1000000000L) + " s ";
            }
        } else {
            duration = ((l + 500L) / 1000L) + " \u00b5s";
        }
        // The result is right-aligned in six characters.
        return String.format("%6s", Arrays.copyOf(new Object[] { duration }, 1));
    }
}
