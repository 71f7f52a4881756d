package app.core;

/**
 * Told by the attribute provider while it applies an update; state 4 means attributes were
 * staged and wait to be applied.
 */
public interface UpdateSink {
    void report(int state);
}
