package de.ixvirex.rpdb.shared.models;

/** The server's answer to a successful request without data: {"message":{"client":...}}. */
public class SuccessResponse {

    private ResponseMessage message;

    public ResponseMessage getMessage() {
        return message;
    }
}
