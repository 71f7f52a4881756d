/*
 * Turns the attribute list into Gson JSON for the injected OfflineStore and parses the stored
 * attributes JSON back, returning null when it is missing, blank or unparseable.
 */
package de.ixvirex.rpdb.shared.persistence.offline;

import com.google.gson.reflect.TypeToken;

import de.ixvirex.rpdb.shared.inject.Inject;
import de.ixvirex.rpdb.shared.models.Attribute;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;
import app.core.Logger2;
import app.core.OfflineStore;

public class AttributeOffline
{
	@Inject(parameters ="AttributeOffline")
	private Logger2 logger;
	@Inject
	private OfflineStore offlineProvider;

	public final List getAttributes()
	{
		String json = offlineProvider.attributesJson;
		if(json == null || json.isBlank())
			return null;

		// The anonymous TypeToken subclass keeps the element type, so Gson builds Attribute
		// objects rather than maps; parse errors are logged and swallowed.
		Type listType = new TypeToken<List<Attribute>>(){}.getType();
		try {
			return (List) new Gson().fromJson(json, listType);
		} catch(Exception ex) {
			logger.log(ex, "e", "Couldn't parse the offline data.");
			return null;
		}
	}

	public final void setAttributes(List attributes)
	{
		String json = new Gson().toJson(attributes);
		offlineProvider.save(json, "setAttributes");
	}
}
