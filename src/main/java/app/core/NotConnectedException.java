package app.core;

/** The connection to the server was lost because the device has no network. */
public class NotConnectedException extends RetryableException {

    public NotConnectedException() {
        super(LocalizedStrings.get("noInternetConnection", false));
    }
}
