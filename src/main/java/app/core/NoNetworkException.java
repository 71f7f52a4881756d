package app.core;

/** Thrown when a request is made without a network connection. */
public class NoNetworkException extends RetryableException {

    public NoNetworkException() {
        super(LocalizedStrings.get("noInternetConnection", false));
    }
}
