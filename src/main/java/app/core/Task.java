/*
 * Contract for work that can be run with execute or stopped with cancel.
 */
package app.core;

public interface Task {
    void execute();
    void cancel();
}
