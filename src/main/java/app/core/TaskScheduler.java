package app.core;

/**
 * Marks a scheduler that runs one task at a time (AndroidScheduler); each injection gets its own
 * instance.
 */
public interface TaskScheduler {
}
