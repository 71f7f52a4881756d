/*
 * Resolves a ResultRequest to an int; getFallback returns null unless an implementation overrides
 * it.
 */
package app.core;

public interface ResultResolver {
    default Object getFallback() {
        return null;
    }

    int resolve(ResultRequest request);
}
