/*
 * Contract for objects that supply a TaskHandle through getTask.
 */
package app.core;

public interface TaskHolder {
    TaskHandle getTask();
}
