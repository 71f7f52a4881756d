package de.ixvirex.rpdb.shared.models;

/**
 * The server's message block: the client that made the change.
 */
public class ResponseMessage {

    private String client;

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

}
