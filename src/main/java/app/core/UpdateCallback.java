package app.core;

/**
 * Told by the entry store while it applies an update; state 4 means entries were staged and wait
 * for the after-care.
 */
public interface UpdateCallback {
    void setState(int state);
}
