package app.core;

import de.ixvirex.rpdb.shared.models.Update;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UpdateApi {

    /**
     * Changes since the given version. The server answers 204 without a body when there are
     * none. A null version date is left out of the query.
     */
    @GET("update")
    Call<Update> getUpdate(@Query("version") Long version, @Query("version_date") String versionDate);
}
