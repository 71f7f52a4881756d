package de.ixvirex.rpdb.shared.api.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;

import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.ResponseMessage;

import java.lang.reflect.Type;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Class to read the result of a bulk api call
 *
 * @param <T> Return data type
 */
public class BulkResponse<T> {

    /**
     * General response message from the server side
     */
    private ResponseMessage message;

    /**
     * Overview about the results
     */
    private Overview overview;

    /**
     * Response from the single entries
     */
    private List<Response<T>> response;

    /**
     * General response message from the server side
     *
     * @return {@link ResponseMessage}
     */
    public ResponseMessage getMessage() {
        return message;
    }

    /**
     * Overview about the results
     *
     * @return {@link Overview}
     */
    public Overview getOverview() {
        return overview;
    }

    /**
     * Response from the single entries
     *
     * @return list of {@link Response}
     */
    public List<Response<T>> getResponse() {
        return response;
    }

    /**
     * Overview about the results
     */
    @SuppressWarnings("unused")
    public static class Overview {

        private int errors;

        private int exists;

        private int successful;

        /**
         * These static accessors read the same fields as the instance getters below; getSuccessful
         * and getSucessful return the same count.
         */
        public static int getErrors2(Overview overview) {
            return overview.errors;
        }

        public static int getExists2(Overview overview) {
            return overview.exists;
        }

        public static int getSuccessful(Overview overview) {
            return overview.successful;
        }

        /**
         * True whenever nothing succeeded, even if errors and exists are both zero, so an empty
         * bulk result counts as all error.
         */
        public boolean allError() {
            return this.successful == 0;
        }

        /**
         * Entries that already existed count against success. With all three counts at zero this
         * is also true, so an empty result is both allError and allSuccessful.
         */
        public boolean allSuccessful() {
            return this.errors == 0 && this.exists == 0;
        }

        public int getErrors() {
            return this.errors;
        }

        public int getExists() {
            return this.exists;
        }

        public int getSucessful() {
            return this.successful;
        }
    }

    /**
     * Response from the single entries
     *
     * @param <TT> Data type
     */
    @SuppressWarnings({"WeakerAccess", "SameParameterValue", "RedundantSuppression"})
    public static class Response<TT> {

        private int code;

        private ErrorResponse error;

        private JsonElement data;

        private String status;

        public static int getCode2(Response response) {
            return response.code;
        }

        public static ErrorResponse getError(Response response) {
            return response.error;
        }

        public static String getStatus2(Response response) {
            return response.status;
        }

        public int getCode() {
            return this.code;
        }

        public JsonElement getData() {
            return this.data;
        }

        // Null only when data is null; a data value Gson cannot read as a long throws instead of
        // returning null.
        public Long getDataLong() {
            return this.data != null ? this.data.getAsLong() : null;
        }

        public String getDataString() {
            return this.data != null ? this.data.getAsString() : null;
        }

        // A fresh Gson decodes the raw data tree on every call, so repeated calls return distinct
        // Entry objects.
        public Entry getEntry() {
            var codec = new Gson();
            return this.data != null
                    ? codec.fromJson(new JsonTreeReader(this.data), new TypeToken<Entry>() {
                    })
                    : null;
        }

        public String getStatus() {
            return this.status;
        }
    }

    // Custom functions

    /**
     * Method to deserialize a json string into an object of this class
     *
     * @param json json
     * @param type type of this data container
     * @param <T>  Return data type
     * @return new {@link BulkResponse} instance
     */
    public static <T> BulkResponse<T> fromJson(String json, Type type) {
        // The cast is unchecked; a type that does not describe a BulkResponse only fails once its
        // fields are used.
        var codec = new Gson();
        return (BulkResponse<T>) codec.fromJson(json, type);
    }

    /**
     * The error block is added only when an error is present, indented five spaces so it nests
     * under the status and code lines.
     */
    private static String formatResponse(Response response) {
        return "   Status\t-> " + Response.getStatus2(response) + "\n" +
                "   Code  \t-> " + Response.getCode2(response) + "\n" +
                (Response.getError(response) == null ? "" : "   Error:\n" +
                        Response.getError(response).toString("     "));
    }

    /**
     * Requires message, overview and response to be non-null; entry blocks are separated by dashed
     * lines.
     */
    @Override
    public String toString() {
        return " Message\t-> " + this.message.getClient() + "\n" +
                " Success\t-> " + Overview.getSuccessful(this.overview) + "\n" +
                " Errors \t-> " + Overview.getErrors2(this.overview) + "\n" +
                " Exists \t-> " + Overview.getExists2(this.overview) + "\n" +
                " ---------------------------------------- \n" +
                this.response.stream().map(BulkResponse::formatResponse)
                        .collect(Collectors.joining("\n ----------------------------------------\n"));
    }

    public static  String describeResponse(Response response) {
        return formatResponse(response);
    }
}
