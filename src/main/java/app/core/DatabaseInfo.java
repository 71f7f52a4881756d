package app.core;

/**
 * The server cannot be used with the configured access: no URL, no credentials, or the
 * credentials were refused. authType tells which.
 */
public class DatabaseInfo extends Exception {

    public final AuthType authType;

    public DatabaseInfo(AuthType authType) {
        this(LocalizedStrings.get("authError_" + authType.name(), false), authType);
    }

    public DatabaseInfo(String message, AuthType authType) {
        super(message);
        this.authType = authType;
    }
}
