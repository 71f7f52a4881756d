/*
 * Callback pair told when a Consumer2 starts and when it stops.
 */
package app.core;

public interface CallbackListener {
    void handleStart(Consumer2 consumer2);

    void handleStop(Consumer2 consumer2);
}
