package app.core;

/**
 * The key AppComponent binds the platform's scheduler class under (AndroidScheduler). Each
 * injection of it gets a scheduler of its own.
 */
public interface TaskScheduler {
}
