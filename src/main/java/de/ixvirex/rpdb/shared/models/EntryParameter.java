/*
 * Holds one parameter value of an entry, given either as a literal value or as a preset name tied
 * to an attribute parameter by id. The display, execution and text methods look up the matching
 * attribute parameter and then the preset by name. When a lookup fails they fall back to the raw
 * preset or value and write a log line.
 */
package de.ixvirex.rpdb.shared.models;

import app.core.Logger2;
import com.google.gson.annotations.SerializedName;
import app.core.TimeUnitNames;

public class EntryParameter {

    @SerializedName("parameter_id")
    private Long parameterId;
    private String preset;
    private String value;

    public EntryParameter() {}

    public EntryParameter(String value) {

        this.value = value;
    }

    public EntryParameter(String value, Long parameterId) {

        this.value = value;
        this.parameterId = parameterId;
    }

	/**
	 * Matches by id, and an attribute parameter without an id never matches; the display and
	 * all-parameter variants below apply the same test.
	 */
	public static boolean matchesExecutionParameter(EntryParameter x, AttributeParameter q) {

		return q.getId() != null && q.getId().equals(x.parameterId);
	}

	public static boolean matchesDisplayParameter(EntryParameter x, AttributeParameter p) {

		return p.getId() != null && p.getId().equals(x.parameterId);
	}

	public static boolean matchesAllParameter(EntryParameter x, AttributeParameter a) {

		return a.getId() != null && a.getId().equals(x.parameterId);
	}

	/**
	 * Preset names match case-insensitively, and a null preset here yields false.
	 */
	public static boolean matchesDisplayPreset(EntryParameter x,ParameterPreset p) {

		return p.getName().equalsIgnoreCase(x.preset);
	}

	public static boolean matchesExecutionPreset(EntryParameter x, ParameterPreset p) {

		return p.getName().equalsIgnoreCase(x.preset);
	}

    @Override
    public EntryParameter clone() {

        var copy = new EntryParameter();
        copy.parameterId = this.parameterId;
        copy.value = this.value;
        copy.preset = this.preset;

        return copy;
    }

    /**
     * Returns true when value or preset differ, treating two nulls as equal. It reads the raw
     * value, so the wildcard is compared as plain text.
     */
    public boolean compare(EntryParameter parameter) {

        if ((this.value == null && parameter.value != null)
        || (this.preset == null && parameter.preset != null)
        || (this.preset != null && !this.preset.equals(parameter.preset))
        || (this.value != null && !this.value.equals(parameter.value))) return true;

        return false;
    }

    /**
     * With numPad false, a preset is returned as its raw name without touching the attribute. With
     * numPad true, it resolves to the preset's short name, or to its full name when no short name
     * exists. Without a preset, the value is returned with the wildcard hidden.
     */
    public String getDisplayValue(boolean numPad, Attribute attribute) {

        if (this.preset != null) {

            if (!numPad) return this.preset;

			var attributeParameter = attribute.getParameters().stream()
				.filter(x -> EntryParameter.matchesDisplayParameter(this, x)).findFirst().orElse(null);

			if (attributeParameter == null) {

				Logger2.instance().log("d", "No parameter with ID '{0}' found for attribute '{1}'", this.parameterId, attribute.getName());

				return this.preset;
			}

            var attributePreset = attributeParameter.getPresets().stream()
				.filter(x -> EntryParameter.matchesDisplayPreset(this, x)).findFirst().orElse(null);

            if (attributePreset == null) {

                Logger2.instance().log("d", "No parameter preset found for attribute '{0}' and preset '{1}'", attribute.getName(), this.preset);
                return this.preset;
            }

			return numPad && attributePreset.getNameShort() != null ? attributePreset.getNameShort() : attributePreset.getName();
        }

        return this.getValue();
    }

    /**
     * Resolves a preset to the preset's value rather than its name, so the attribute must be
     * non-null whenever a preset is set. Failed lookups log and return the raw preset name.
     */
    public String getExecutionValue(Attribute attribute) {

        if (this.preset != null) {

			var attributeParameter = attribute.getParameters().stream()
				.filter(x -> EntryParameter.matchesExecutionParameter(this, x)).findFirst().orElse(null);

            if (attributeParameter == null) {

                Logger2.instance().log("w", "No parameter with ID '{0}' found for attribute '{1}'", this.parameterId, attribute.getName());

                return this.preset;
            }

            var attributePreset = attributeParameter.getPresets().stream()
				.filter(x -> EntryParameter.matchesExecutionPreset(this, x)).findFirst().orElse(null);

            if (attributePreset == null) {

				Logger2.instance().log("w", "No parameter preset found for attribute '{0}' and preset '{1}'", attribute.getName(), this.preset);
                return this.preset;
            }

            return attributePreset.getValue();
        }

        return this.getValue();
    }

    public Long getParameterId() {
        return parameterId;
    }

    public String getPreset() {
        return preset;
    }

    public String getValue() {

        // The placeholder for any value is no real value
        if (this.value != null && this.value.equals(EntryFilter.PARAMETER_ANY)) return null;

        return this.value;
    }

    /**
     * Returns an empty string unless json is set. A null attribute works here because numPad false
     * never reads it. Values over 100 characters are cut to 50 plus "...", so a 120-character
     * value becomes 53 characters.
     */
    public String getValueForLogs(boolean json, Attribute attribute, String translationSuffix) {

        if (!json) return "";

        var value = this.getDisplayValue(false, null);
        value = value != null && value.length() > 100 ? value.substring(0, 50).concat("...") : value;

        return TimeUnitNames.concat(" ", translationSuffix, " '", value, "'");
    }

    public void setParameterid(Long parameterId) {

        this.parameterId = parameterId;
    }

    public void setPreset(String preset) {

        this.preset = preset;
    }

    public void setValue(String value) {

        this.value = value;
    }

	/**
	 * The attribute must be non-null, and an unmatched parameter returns its raw value without the
	 * prefix. The name plus colon is left-aligned in 15 characters, e.g. "Speed:" gets nine
	 * trailing spaces.
	 */
	public String toStringAll(String prefix, Attribute attribute) {

		var attributeParameter = attribute.getParameters().stream()
			.filter(x -> EntryParameter.matchesAllParameter(this, x)).findFirst().orElse(null);

		if (attributeParameter == null) {

			Logger2.instance().log("d", "No parameter with ID '{0}' found for attribute '{1}'", this.parameterId, attribute.getName());

			return this.value;
		}

		return prefix + String.format("%-15s", attributeParameter.getName() + ":") + "\t " + this.getDisplayValue(false, attribute)
				+ (this.preset == null ? "" : " (preset) ");
	}
}
