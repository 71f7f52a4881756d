/*
 * Keeps four entry lists for offline use as Gson JSON in the injected OfflineStore: two lists of
 * Entry objects and two lists of Long values. Each getter reads its own JSON field and returns
 * null when the field is null, blank or fails to parse, logging the parse error. Each setter
 * serializes its list and hands it to save together with the setter's name.
 */
package de.ixvirex.rpdb.shared.persistence.offline;

import com.google.gson.reflect.TypeToken;

import de.ixvirex.rpdb.shared.inject.Inject;
import de.ixvirex.rpdb.shared.models.Entry;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;
import app.core.Logger2;
import app.core.OfflineStore;

public class EntryOffline
{
	@Inject(parameters = "EntryOffline")
	private Logger2 logger;
	@Inject
	private OfflineStore offlineProvider;

	public final List getEntries()
	{
		String json = offlineProvider.entriesJson;
		if(json == null || json.isBlank())
			return null;

		// The TypeToken keeps the generic type, so Gson creates Entry objects instead of maps.
		Type listType = new TypeToken<List<Entry>>(){}.getType();
		try {
			// Any exception from Gson, including a syntax error in the stored text, is caught, so
			// callers see null for both missing and corrupt data.
			return (List) new Gson().fromJson(json, listType);
		} catch(Exception ex) {
			logger.log(ex, "e", "Couldn't parse the offline data.");
			return null;
		}
	}

	public final List getEntriesExecuted()
	{
		String json = offlineProvider.entriesExecutedJson;
		if(json == null || json.isBlank())
			return null;

		// Parsed as Long values, so JSON numbers come back as Long rather than Double.
		Type listType = new TypeToken<List<Long>>(){}.getType();
		try {
			return (List) new Gson().fromJson(json, listType);
		} catch(Exception ex) {
			logger.log(ex, "e", "Couldn't parse the offline data.");
			return null;
		}
	}

	/**
	 * Entry objects like getEntries (setEntriesNoDB stores the entries themselves); same null rules.
	 */
	public final List getEntriesNoDB()
	{
		String json = offlineProvider.entriesNoDbJson;
		if(json == null || json.isBlank())
			return null;

		Type listType = new TypeToken<List<Entry>>(){}.getType();
		try {
			return (List) new Gson().fromJson(json, listType);
		} catch(Exception ex) {
			logger.log(ex, "e", "Couldn't parse the offline data.");
			return null;
		}
	}

	/**
	 * A list of Long values (the executed ids setEntriesExecutedEA stores), like getEntriesExecuted.
	 */
	public final List getEntriesExecutedEA()
	{
		String json = offlineProvider.entriesExecutedEaJson;
		if(json == null || json.isBlank())
			return null;

		Type listType = new TypeToken<List<Long>>(){}.getType();
		try {
			return (List) new Gson().fromJson(json, listType);
		} catch(Exception ex) {
			logger.log(ex, "e", "Couldn't parse the offline data.");
			return null;
		}
	}

	/**
	 * Gson writes a null list as the text null, which the getters parse back to null.
	 */
	public final void setEntries(List entries)
	{
		String json = new Gson().toJson(entries);
		offlineProvider.save(json, "setEntries");
	}

	public final void setEntriesExecuted(List entriesExecuted)
	{
		String json = new Gson().toJson(entriesExecuted);
		offlineProvider.save(json, "setEntriesExecuted");
	}

	public final void setEntriesExecutedEA(List entriesExecutedEA)
	{
		String json = new Gson().toJson(entriesExecutedEA);
		offlineProvider.save(json, "setEntriesExecutedEA");
	}

	public final void setEntriesNoDB(List entriesNoDB)
	{
		String json = new Gson().toJson(entriesNoDB);
		offlineProvider.save(json, "setEntriesNoDB");
	}
}
