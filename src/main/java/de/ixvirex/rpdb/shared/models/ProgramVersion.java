package de.ixvirex.rpdb.shared.models;

import java.time.LocalDateTime;

import app.core.JsonField;

public class ProgramVersion {
	@JsonField(value = "version")
	private String version;
	@JsonField(value = "version_date")
	private String versionDateString;

	public String getVersion() {
		return version;
	}

	/**
	 * Parses on every call with Entry.FORMATTER. Throws if the date string is null or malformed.
	 */
	public LocalDateTime getVersionDate() throws Exception {
		return LocalDateTime.parse(versionDateString, Entry.FORMATTER);
	}
}
