/*
 * Adds a no-argument execute action to the BaseExecutable contract.
 */
package app.core;

public interface Executable extends BaseExecutable {
    void execute();
}
