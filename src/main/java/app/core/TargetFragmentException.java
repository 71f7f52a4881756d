/*
 * PolicyViolation for a fragment, with a message that names that fragment.
 */
package app.core;

public final class TargetFragmentException extends PolicyViolation {

    public TargetFragmentException(final HostFragment fragment) {
        super(fragment, "Attempting to get target fragment from fragment " + fragment);
    }

}
