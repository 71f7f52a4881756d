package app.core;

import de.ixvirex.rpdb.shared.api.response.ErrorResponse;

/** The server answered a request with an error. */
public class ResponseException extends Exception {

    public final ErrorResponse error;

    public ResponseException(ErrorResponse error) {
        super(error.getMessage());
        this.error = error;
    }
}
