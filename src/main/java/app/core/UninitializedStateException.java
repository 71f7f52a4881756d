/*
 * An ExpectedFailureException subtype that always passes false to its superclass constructor.
 */
package app.core;

public final class UninitializedStateException extends ExpectedFailureException {
    public UninitializedStateException() {
        super(false);
    }
}
