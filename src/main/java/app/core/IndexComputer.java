/*
 * Contract for computing an int index from a given index and a CoordinatorHolder.
 */
package app.core;

public interface IndexComputer {
    int computeIndex(final int index, final CoordinatorHolder holder);
}
