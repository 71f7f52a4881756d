/*
 * Observable whose default spec is UnsetValue.UNSET unless an implementer overrides it.
 */
package app.core;

public interface SpecProvider extends Observable {
    default public ResultProvider defaultSpec() {
        return UnsetValue.UNSET;
    }
}
