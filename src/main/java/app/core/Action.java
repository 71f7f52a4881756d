/*
 * Callback interface whose execute method runs one action and returns nothing.
 */
package app.core;

public interface Action {
    void execute();
}
