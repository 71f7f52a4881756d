package app.core;

import de.ixvirex.rpdb.shared.api.response.BulkResponse;

/** A bulk request did not succeed for every item; response holds the single results. */
public class BulkResponseException extends Exception {

    public final BulkResponse response;
    public final Class<?> type;

    public BulkResponseException(BulkResponse response, Class<?> type) {
        super(response.getMessage() == null ? null : response.getMessage().getClient());
        this.response = response;
        this.type = type;
    }
}
