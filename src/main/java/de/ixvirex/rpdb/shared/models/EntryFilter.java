/*
 * Holds the criteria for querying entries and turns them into indexed key maps such as "ids[0]" or
 * "parameters[2]". The constructor normalizes its input once: empty lists become null and the
 * result limit is clamped, so the getters and isFilterApplied only need null checks. A parameter
 * equal to PARAMETER_ANY acts as a wildcard.
 */
package de.ixvirex.rpdb.shared.models;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.StringFormatter;

public class EntryFilter {

	/**
	 * Wildcard parameter value; EntryParameter.getValue reports it as null.
	 */
	public static String PARAMETER_ANY = "<#~NotNULL~Any~#>";

	/**
	 * The argument must be non-null.
	 */
	public static boolean isNotAnyParameter(String param) {

		return !param.equals(EntryFilter.PARAMETER_ANY);
	}

	private List<Long> entryIds;
    private List<Attribute> filterAttributes;
	private List<String> parameters;
    private String datePattern;
	private Boolean oldDates;
    private String earlierThan;
    private String laterThan;
    private Integer maxToReturn;

	private Map<String, String> fields;

    public EntryFilter(List<Long> entries, List<Attribute> attributeFilter, List<String> parameters,
        String datePattern, Boolean oldDates, String earlierThan, String laterThan, Integer maxToReturn, Map<String, String> fields) {

        this.entryIds = entries == null || entries.isEmpty() ? null : entries;
        this.filterAttributes = attributeFilter == null || attributeFilter.isEmpty() ? null : attributeFilter;
		this.parameters = parameters;
        this.datePattern = datePattern;
        this.oldDates = oldDates;
        this.earlierThan = earlierThan;
        this.laterThan = laterThan;

        // Null, zero or negative limits mean no limit, and anything above 2000 is capped. For
        // example, 0 gives null, 50 stays 50 and 5000 gives 2000.
        this.maxToReturn = maxToReturn == null || maxToReturn <= 0 ? null : maxToReturn > 2000 ? 2000 : maxToReturn;

		// A null map is replaced by an empty one here and in setFields, so getFields never returns
		// null.
		this.fields = fields == null ? new HashMap<>() : fields;
    }

    public List<Attribute> getAttributes() {
        return this.filterAttributes;
    }

    public String getDatePattern() {
        return datePattern;
    }

    public String getEarlierThan() {
        return earlierThan;
    }

    public List<Long> getEntries() {
        return this.entryIds;
    }

	public Map<String, String> getFields() {
		return this.fields;
	}

    /**
     * Keys carry the list index, e.g. "attribute[0]" maps to the first attribute's id as a string;
     * the HashMap itself does not keep that order.
     */
    public Map<String, String> getFilterAttributes() {

        var map = new HashMap<String, String>();

        if (this.filterAttributes != null && !this.filterAttributes.isEmpty()) {

            for (int i = 0; i < this.filterAttributes.size(); i++)
                map.put(StringFormatter.concat("attribute[", i, "]"), this.filterAttributes.get(i).getId().toString());
        }

        return map;
    }

    public Map<String, Long> getFilterEntryIds() {

        var map = new HashMap<String, Long>();

        if (this.entryIds != null && !this.entryIds.isEmpty()) {

            for (int i = 0; i < this.entryIds.size(); i++)
                map.put(StringFormatter.concat("ids[", i, "]"), this.entryIds.get(i));
        }

        return map;
    }


    public String getLaterThan() {
        return this.laterThan;
    }

    public Integer getMaxToReturn() {
        return maxToReturn;
    }

    public Boolean getOldDates() {
        return oldDates;
    }

	/**
	 * Returns null, not an empty map, when no parameter list was given.
	 */
	public Map<String, Object> getParameters() {

		if (this.parameters == null) return null;

		// Needs to keep them in the correct order
		var map = new LinkedHashMap<String, Object>();

		for (int i = 0; i < this.parameters.size(); i++)
			map.put(StringFormatter.concat("parameters[", i, "]"), this.parameters.get(i));

		return map;
    }

	/**
	 * Without a parameter list the API gets six wildcard positions instead of none.
	 */
	public Map<String, Object> getParametersForApi() {

		if (this.parameters == null) {

			var map = new LinkedHashMap<String, Object>();

			var count = 6;

			// Apply default filter
			for (int i = 0; i < count; i++)
				map.put(StringFormatter.concat("parameters[", i, "]"), EntryFilter.PARAMETER_ANY);

			return map;
		}

		return this.getParameters();
    }

     /**
      * Returns false when no ids, attributes, date pattern or bounds are set and the parameters
      * are absent, empty or all wildcards. oldDates, the result limit and fields do not count.
      */
     public boolean isFilterApplied() {

        if (this.entryIds == null && this.filterAttributes == null && this.datePattern == null &&
            this.earlierThan == null && this.laterThan == null && (this.parameters == null || this.parameters.size() == 0
            || this.parameters.stream().filter(EntryFilter::isNotAnyParameter).findFirst().orElse(null) == null))
            return false;

        return true;
    }

	public void setFields(Map<String, String> fields) {
		this.fields = fields == null ? new HashMap<>() : fields;
	}

}
