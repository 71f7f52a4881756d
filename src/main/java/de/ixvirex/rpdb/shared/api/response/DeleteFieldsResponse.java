/*
 * Holds the reply to a field deletion: a server message, a count and a list of ids. It has only
 * getters, so the values come only from whatever fills the private fields.
 */
package de.ixvirex.rpdb.shared.api.response;

import de.ixvirex.rpdb.shared.models.ResponseMessage;

import java.util.ArrayList;

public class DeleteFieldsResponse {

    private ResponseMessage message;

    private Integer count;

    private ArrayList<Long> ids;

    public Integer getCount() {
        return count;
    }

    public ArrayList<Long> getIds() {
        return ids;
    }

    public ResponseMessage getMessage() {
        return message;
    }

}
