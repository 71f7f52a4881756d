package app.core;

/**
 * Progress of a task run through the foreground scheduler (lead alarm mode). AndroidScheduler's
 * execute switches on the ordinals, so the order matters.
 */
public enum SchedulerStatus {
    NOT_USED,
    PLANED,
    STARTED,
    EXECUTED
}
