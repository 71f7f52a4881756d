package app.core;

/**
 * How entries are executed on time: an exact alarm, an alarm clock, an alarm ahead of time with
 * the foreground scheduler (lead), or no exact timing at all.
 */
public enum ExactAlarmMode {
    EXACT,
    ALARM_CLOCK,
    LEAD,
    NOT_EXACT
}
