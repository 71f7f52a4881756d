/*
 * Holds no state; its constructor accepts a QueueDrainThread and ignores it.
 */
package app.core;

public final class DefaultHostConfig {
	public DefaultHostConfig(final QueueDrainThread taskFacade) {}
}
