/*
 * Holds one named parameter value with an optional short name, read from JSON through Gson, and
 * renders it as one aligned display line.
 */
package de.ixvirex.rpdb.shared.models;

import com.google.gson.annotations.SerializedName;
import app.core.StringFormatter;

public class ParameterPreset {
	@SerializedName(value = "name_short")
	private String nameShort;
	private String name;
	private String value;

	public ParameterPreset(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public ParameterPreset() {}

	@Override
	public ParameterPreset clone() {
		ParameterPreset copy = new ParameterPreset();
		copy.name = name;
		copy.nameShort = nameShort;
		copy.value = value;
		return copy;
	}

	public String getName() {
		return name;
	}

	public String getNameShort() {
		return nameShort;
	}

	public String getValue() {
		return value;
	}

	public String toStringAll(String prefix) {
		String displayName = name
				+ (nameShort != null && !nameShort.isBlank() ? StringFormatter.concat(" (", nameShort, ")") : "");
		// A null or blank short name leaves the label as the plain name. Example: name "Port",
		// short "p", value "80" gives "Port (p):" padded to 20 characters, then a tab, a space and
		// "80".
		return prefix + String.format("%-20s", displayName + ":") + "\t " + value;
	}
}
