package app.core;

import de.ixvirex.rpdb.shared.api.response.BulkResponse;
import de.ixvirex.rpdb.shared.models.SuccessResponse;
import de.ixvirex.rpdb.shared.models.Entry;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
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
}
