package app.core;

/** A failure that may pass on a later attempt, e.g. because the network is back. */
public class RetryableException extends Exception {

    public RetryableException(String message) {
        super(message);
    }
}
