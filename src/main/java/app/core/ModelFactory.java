/*
 * Contract for creating a ModelState from a ModelKey.
 */
package app.core;

public interface ModelFactory {
    ModelState create(final ModelKey key);
}
