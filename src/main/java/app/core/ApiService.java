package app.core;

import de.ixvirex.rpdb.shared.models.Attribute;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Attribute calls of the server API, relative to {@link RpdbConfig#getApiUrl()}.
 */
public interface ApiService {

    /**
     * All attributes of the user; with hidden set the hidden ones are included.
     */
    @GET("attribute")
    Call<List<Attribute>> getAttributes(@Query("hidden") boolean hidden);
}
