/*
 * Names credential kinds plus missing-credential, missing-URL and unrecognized cases.
 */
package app.core;

public enum AuthType {
    BASIC_AUTH,
    USERNAME_PASSWORD,
    API_KEY,
    NO_CREDENTIALS,
    NO_URL,
    UNKNOWN
}
