/*
 * BaseError subclass created from a string argument.
 */
package app.core;

public class NamedError extends BaseError {
    public NamedError(String str) {
    }
}
