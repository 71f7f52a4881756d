/*
 * Describes one data version sent by the server: its number, its date, and the entry and attribute
 * changes as UpdateDetails. The date arrives as text, and getVersionDate returns null until
 * applayVersionDate has converted it. getLogMessage then builds a one-line summary of the version
 * and of each non-empty change set.
 */
package de.ixvirex.rpdb.shared.models;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;

import com.google.gson.annotations.SerializedName;
import app.core.StringFormatter;

public class Update {
	private Long version;
	@SerializedName(value = "version_date")
	private String versionDateString;
	private UpdateDetails<Entry> entry;
	private UpdateDetails<Attribute> attribute;

	/**
	 * Excluded from Gson because it is transient; only applayVersionDate fills it.
	 */
	private transient LocalDateTime versionDate;

	public Long getVersion() {
		return version;
	}

	public void applayVersionDate() throws DateTimeParseException {
		if (versionDateString != null) {
			this.versionDate = LocalDateTime.parse(versionDateString, Entry.FORMATTER);
			// Clearing the text after a successful parse makes repeat calls do nothing. If parsing
			// throws, the text stays and versionDate keeps its old value.
			versionDateString = null;
		}
	}

	public LocalDateTime getVersionDate() {
		return versionDate;
	}

	public UpdateDetails<Entry> getEntries() {
		return entry;
	}

	/**
	 * True when either change set holds at least one deleted id or at least one updated or created
	 * item.
	 */
	public boolean isUpdate() {
		return (entry != null && entry.isUpdated()) || (attribute != null && attribute.isUpdated());
	}

	public String getLogMessage() {
		if (version == null) {
			return "";
		}

		// Falls back to the raw text while the date is not yet applied. If both are null,
		// StringBuilder appends "null" after "from".
		String versionDateString = versionDate == null ? this.versionDateString
				: versionDate.format(Entry.FORMATTER_PRETTY);

		String outputEntry = "";
		String outputAttribute = "";

		// Only a change set that reports updates adds its part, so a version with no changes still
		// yields the bracketed header.
		if (entry != null && entry.isUpdated()) {
			outputEntry += StringFormatter.appendIntAndBuild(
					StringFormatter.startBuilder("Entries: ", entry.getDeleted().size(), " deleted | ",
							entry.getUpdated().size(), " updated | "),
					" created  ", entry.getCreated().size());
		}
		if (attribute != null && attribute.isUpdated()) {
			outputAttribute += StringFormatter.appendIntAndBuild(
					StringFormatter.startBuilder("Attributes: ", attribute.getDeleted().size(), " deleted | ",
							attribute.getUpdated().size(), " updated | "),
					" created", attribute.getCreated().size());
		}

		return StringFormatter.appendAndBuild(
				new StringBuilder("[Version ").append(version).append(" from ").append(versionDateString).append("] "),
				outputEntry, outputAttribute);
	}

	public UpdateDetails<Attribute> getAttributes() {
		return attribute;
	}
}
