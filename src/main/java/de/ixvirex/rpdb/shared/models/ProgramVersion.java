/*
 * Gson model for a version and its date text; getVersionDate parses the text with Entry.FORMATTER
 * on each call and throws if it is malformed.
 */
package de.ixvirex.rpdb.shared.models;

import java.time.LocalDateTime;

import com.google.gson.annotations.SerializedName;

public class ProgramVersion {
	@SerializedName(value = "version")
	private String version;
	@SerializedName(value = "version_date")
	private String versionDateString;

	public String getVersion() {
		return version;
	}

	public LocalDateTime getVersionDate() throws Exception {
		return LocalDateTime.parse(versionDateString, Entry.FORMATTER);
	}
}
