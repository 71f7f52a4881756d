/*
 * Stores the profile list as Gson JSON through the injected OfflineStore and parses it back as
 * Profile objects, giving null for missing, blank or unparseable data.
 */
package de.ixvirex.rpdb.shared.persistence.offline;

import com.google.gson.reflect.TypeToken;

import de.ixvirex.rpdb.shared.inject.Inject;
import de.ixvirex.rpdb.shared.models.Profile;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import app.core.Logger2;
import app.core.OfflineStore;

public class ProfileOffline
{
	@Inject(parameters = "ProfileOffline")
	private Logger2 logger;
	@Inject
	private OfflineStore offlineProvider;

	public final List getProfiles()
	{
		String json = offlineProvider.profilesJson;
		if(json == null || json.isBlank())
			return null;

		Type listType = new TypeToken<List<Profile>>(){}.getType();
		try {
			return (List) new Gson().fromJson(json, listType);
		} catch(Exception ex) {
			// The parse error is logged with a profiles-specific message before null is returned.
			logger.log(ex, "e", "Couldn't parse the offline data (profiles)");
			return null;
		}
	}

	/**
	 * Accepts only an ArrayList, unlike the other offline setters, which take any List.
	 */
	public final void setProfiles(ArrayList profiles)
	{
		String json = new Gson().toJson(profiles);
		offlineProvider.save(json, "setProfiles");
	}
}
