package app.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.ixvirex.rpdb.shared.api.response.BulkResponse;
import de.ixvirex.rpdb.shared.api.response.ErrorResponse;
import de.ixvirex.rpdb.shared.models.SuccessResponse;
import de.ixvirex.rpdb.shared.models.Entry;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Write calls for entries. Parameters are sent as parameters[i][value|preset|parameter_id], see
 * {@link Entry#getParametersApi(String)}.
 */
public interface EntryApi {

    /**
     * Answers the changed entry, or 204 without a body when nothing changed.
     */
    @FormUrlEncoded
    @PUT("entry/{id}")
    Call<Entry> updateEntry(@Path("id") Long id, @Field("attribute") Long attribute,
            @Field("date_time") String dateTime, @Field("offset") String offset,
            @FieldMap Map<String, Object> parameters);

    @DELETE("entry/{id}")
    Call<SuccessResponse> deleteEntry(@Path("id") Long id);

    /**
     * Ids as bulk[0], bulk[1], ...
     */
    @FormUrlEncoded
    @POST("entry/bulk/delete")
    Call<BulkResponse<Long>> deleteEntries(@FieldMap Map<String, Long> ids);

    /**
     * Deletes the entries an EntryFilter matches (attribute[i], parameters[i], ids[i], date_pattern,
     * old_dates, earlier_than, later_than) and answers their ids.
     */
    @FormUrlEncoded
    @POST("entry/filter/delete")
    Call<BulkResponse<Long>> deleteEntriesByFilter(@FieldMap Map<String, Object> filter);

    /**
     * The raw body is an entry, or a SocketExecutionResponse when another client answered the
     * execution within the timeout (seconds).
     */
    @FormUrlEncoded
    @POST("entry")
    Call<ResponseBody> createEntry(@Field("attribute") Long attribute, @Field("date_time") String dateTime,
            @Field("offset") String offset, @Field("full_minutes") Boolean fullMinutes,
            @Field("offset_pattern") String offsetPattern, @Field("keep_date_on_overflow") Boolean keepDate,
            @FieldMap Map<String, Object> parameters, @Field("timeout") Integer timeout);

    /**
     * Keys bulk[i][attribute|date_time|offset_pattern|keep_date_on_overflow|full_minutes|offset] and
     * bulk[i][parameters][j][...].
     */
    @FormUrlEncoded
    @POST("entry/bulk")
    Call<BulkResponse<Entry>> createEntries(@FieldMap Map<String, Object> bulk);

    /**
     * Ids as executed[0], executed[1], ...
     */
    @FormUrlEncoded
    @POST("entry/executed")
    Call<BulkResponse<Long>> registerExecuted(@FieldMap Map<String, Long> executed);

    /**
     * Registers executed "execute always" entries. A request that could not be sent is
     * retryable; a partly failed one still answers the single results.
     */
    default BulkResponse<Long> registerExecutions(List<Long> ids) throws Exception {
        Map<String, Long> executed = new LinkedHashMap<>();
        for (int i = 0; i < ids.size(); i++) {
            executed.put("executed[" + i + "]", ids.get(i));
        }
        Response<BulkResponse<Long>> response;
        try {
            response = registerExecuted(executed).execute();
        } catch (IOException e) {
            throw new RetryableException(e.getMessage());
        }
        if (response.isSuccessful()) {
            return response.body();
        }
        String body = response.errorBody().string();
        BulkResponse<Long> bulk = BulkResponse.fromJson(body, new TypeToken<BulkResponse<Long>>() {}.getType());
        if (bulk != null && bulk.getResponse() != null) {
            return bulk;
        }
        throw new ResponseException(ErrorResponse.fromJson(body));
    }

    /**
     * Creates the entry and answers the server's entry.
     */
    default Entry save(Entry entry) throws Exception {
        Response<ResponseBody> response = createEntry(entry.getAttribute().getId(),
                entry.getDateTime() == null ? null : entry.getDateTime().format(Entry.FORMATTER), entry.offset,
                entry.fullMinutes, entry.datePattern, entry.keepDate, entry.getParametersApi("parameters"), null).execute();
        if (!response.isSuccessful()) {
            throw new ResponseException(ErrorResponse.fromJson(response.errorBody().string()));
        }
        return new Gson().fromJson(response.body().string(), Entry.class);
    }
}
