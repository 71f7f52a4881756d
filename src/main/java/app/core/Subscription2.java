/*
 * Source that registers and removes listeners and has start and stop calls.
 */
package app.core;

public interface Subscription2 {
    void addListener(SubscriptionListener listener);

    void removeListener(SubscriptionListener listener);

    void start();

    void stop();
}
