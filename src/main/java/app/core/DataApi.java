package app.core;

import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.Profile;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Read calls for entries and profiles.
 */
public interface DataApi {

    /**
     * All entries. The map carries the ids of executed "execute always" entries as
     * executed[0], executed[1], ... so the server registers them with the same request.
     */
    @GET("entry")
    Call<List<Entry>> getEntries(@QueryMap Map<String, Long> executed);

    @GET("entry/{id}")
    Call<Entry> getEntry(@Path("id") Long id);

    @GET("profile")
    Call<List<Profile>> getProfiles();
}
