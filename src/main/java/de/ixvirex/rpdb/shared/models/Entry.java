/*
 * Models one entry that binds an attribute to a list of parameter values and a date time, held as
 * Gson-serialized strings plus transient LocalDateTime copies. The strings arrive through Gson,
 * the constructors, the setters or patch, and applayDateTime must run to fill the parsed fields
 * that compareTo, getDayOfWeek and the change checks read. Rendering to text, to "#~#" separated
 * lines or to API form keys resolves each parameter against the attribute through EntryParameter.
 */
package de.ixvirex.rpdb.shared.models;

import de.ixvirex.rpdb.shared.persistence.AttributeDataProvider;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.json.JSONObject;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import app.core.Logger2;
import app.core.StringFormatter;
import app.core.LocalizedStrings;

public class Entry implements Comparable<Entry> {

    /**
     * Second-precision pattern with no zone, used for the serialized date strings; text without
     * seconds fails to parse.
     */
    public static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
	public static final DateTimeFormatter FORMATTER_PRETTY = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");

    /**
     * Gson skips transient fields, so the LocalDateTime fields stay null until applayDateTime
     * parses their string counterparts.
     */
    private transient LocalDateTime creationTime;

    @SerializedName("creation_time")
	private String creationTimeString;

    public transient String datePattern;

    private transient LocalDateTime dateTime;

    private transient LocalDateTime dateTimeExecution;

    public transient Boolean fullMinutes;

    public transient Boolean keepDate;

	public ResponseMessage message;

    public transient String offset;

	public SocketExecutionResponse socketExecutionResponse = null;

	public boolean normalExecutionDone = false;

    private Long id;
    private List<EntryParameter> parameters;

    @SerializedName("date_time")
    private String dateTimeString;

    @SerializedName("date_time_execution")
    private String dateTimeExecutionString;

    @SerializedName("attribute")
    private Attribute attribute;
    private Long creator;

    public Entry() {
        this.parameters = new ArrayList<>();
    }

    public Entry(Long id, Attribute attribute, String dateTimeString, String dateTimeExecutionString, List<EntryParameter> parameters, Long creator) {
        this.id = id;
        this.attribute = attribute;
        this.dateTimeString = dateTimeString;
        this.dateTimeExecutionString = dateTimeExecutionString;
        this.parameters = parameters;
        this.creator = creator;
    }

    /**
     * A missing id or attribute key throws a NullPointerException. The date stays an unparsed
     * string until applayDateTime runs, and creator and execution time are left unset.
     */
    public Entry(JSONObject json) {

        this.dateTimeString = (String)json.opt("date_time");
        this.id = ((Number)json.opt("id")).longValue();
        // A missing parameters key leaves the list null rather than empty.
        this.parameters = json.opt("parameters") != null ? new Gson().fromJson(json.opt("parameters").toString(), new TypeToken<List<EntryParameter>>(){}.getType()) : null;
        this.attribute = Attribute.fromJson(json.opt("attribute").toString());
    }

	public static boolean isParameterChanged(Entry entryFrom, Entry entryTo, int index) {

		return !entryFrom.parameters.get(index).equals(entryTo.parameters.get(index));
	}

	/**
	 * Null values become an empty string and "#~#" becomes ".", so a value cannot add fields to a
	 * separator-joined line.
	 */
	public static String toSeparatedParameterValue(Entry entry, boolean lineBreakReplace, EntryParameter x) {

		String value = x.getExecutionValue(entry.attribute);

		if (value != null) value = value.replace("#~#", ".");
		else value = "";

		// CRLF is replaced before LF so a Windows break becomes one literal \n instead of leaving
		// a stray carriage return.
		return lineBreakReplace ? value.replace("\r\n", "\\n").replace("\n", "\\n") : value;
	}

	public static EntryParameter cloneParameter(EntryParameter x) {

		return x.clone();
	}

	public static String toIndentedParameterText(Entry entry, boolean lineBreakReplace, EntryParameter x) {

        var value = x.toStringAll("    ", entry.attribute);

        return lineBreakReplace && value != null ? value.replace("\r\n", "\\n").replace("\n", "\\n") : value;
	}

    /**
     * A missing execution string falls back to the main date time, and a blank creation string
     * leaves creationTime unchanged. Malformed text throws, possibly after dateTime was already
     * replaced.
     */
    public void applayDateTime() throws DateTimeParseException {

        this.dateTime = LocalDateTime.parse(this.dateTimeString, FORMATTER);

        if (this.dateTimeExecutionString != null) this.dateTimeExecution = LocalDateTime.parse(this.dateTimeExecutionString, FORMATTER);
        else this.dateTimeExecution = this.dateTime;

        if (this.creationTimeString != null && !this.creationTimeString.isBlank()) this.creationTime = LocalDateTime.parse(this.creationTimeString, FORMATTER);
    }

    // Clone an entry (be careful with the parameter list and attribute)
    public Entry clone(boolean copyNullAttribute) {

        // Only id, attribute, both date times, parameters and offset are copied; creator, creation
        // time and message keep their defaults. The attribute is cloned only when the flag is true
        // and is shared otherwise, while each parameter is cloned so edits to the copy stay local.
        var entry = new Entry();

        entry.id = this.id;
        entry.attribute = this.attribute != null && copyNullAttribute ? this.attribute.clone() : this.attribute;
        entry.dateTime = this.dateTime;
        entry.dateTimeString = this.dateTimeString;
        entry.dateTimeExecution = this.dateTimeExecution;
        entry.dateTimeExecutionString = this.dateTimeExecutionString;

        entry.parameters = this.parameters == null ? null : this.parameters.stream()
            .map(Entry::cloneParameter).collect(Collectors.toList());

        entry.offset = this.offset;

        return entry;
    }

    /**
     * Orders by execution time, falling back to the main date time. An entry with neither returns
     * 1 against one that has a time, so it sorts last.
     */
    @Override
    public int compareTo(Entry x) {

        var d1 = this.dateTimeExecution == null ? this.dateTime : this.dateTimeExecution;
        var d2 = x.dateTimeExecution == null ? x.dateTime : x.dateTimeExecution;
        int compared = 0;

        if (d1 == null && d2 == null) return 0;

        if (d1 != null && d2 != null) compared = d1.compareTo(d2);

        else if (d1 == null) return 1;

        else return -1;

        return compared;
    }

    public Attribute getAttribute() {
        return this.attribute;
    }

    public LocalDateTime getCreationTime() {
        return creationTime;
    }

    public Long getCreator() {
        return creator;
    }

    public LocalDateTime getDateTime() {
        return dateTime;
    }

    public LocalDateTime getDateTimeExecution() {
        return dateTimeExecution;
    }

    public String getDateTimeExecutionString() {
        return dateTimeExecutionString;
    }

    public String getDateTimeString() {
        return dateTimeString;
    }

    /**
     * Reads the main date time, not the execution time; ISO day 1 is Monday through 7 for Sunday.
     * Returns "N/A" until a date time has been parsed or set.
     */
    public String getDayOfWeek() {

        if (this.dateTime == null) return "N/A";

        switch (this.dateTime.getDayOfWeek().getValue()) {

            case 1: return LocalizedStrings.translate("weekday_mo", true);
            case 2: return LocalizedStrings.translate("weekday_tu", true);
            case 3: return LocalizedStrings.translate("weekday_we", true);
            case 4: return LocalizedStrings.translate("weekday_th", true);
            case 5: return LocalizedStrings.translate("weekday_fr", true);
            case 6: return LocalizedStrings.translate("weekday_sa", true);
            case 7: return LocalizedStrings.translate("weekday_su", true);
        }

        return "N/A";
    }

    public Long getId() {
        return id;
    }

    public List<EntryParameter> getParameters() {
        return parameters;
    }
	public Map<String, Object> getParametersApi(String prefix) {

        return this.getParametersApi(prefix, new LinkedHashMap<>());
    }

	/**
	 * Fills and returns the given map with form-style keys in list order. For example, prefix "p"
	 * and a first parameter with value "5" and id 2 give "p[0][value]"="5" and
	 * "p[0][parameter_id]"=2. Null fields are skipped, including wildcard values that getValue
	 * hides.
	 */
	public Map<String, Object> getParametersApi(String prefix, LinkedHashMap<String, Object> parameters) {

        if (this.parameters != null) {

            for (int i = 0; i < this.parameters.size(); i++) {

                var p = this.parameters.get(i);

                if (p.getValue() != null) parameters.put(prefix + "[" + String.valueOf(i) + "][value]", p.getValue());
                if (p.getPreset() != null) parameters.put(prefix + "[" + String.valueOf(i) + "][preset]", p.getPreset());
                if (p.getParameterId() != null) parameters.put(prefix + "[" + String.valueOf(i) + "][parameter_id]", p.getParameterId());
            }

            // An empty list gets a marker under the bare prefix so it differs from a null list,
            // which adds no keys.
            if (this.parameters.isEmpty()) parameters.put(prefix, "~~~~~~#EmptyArray!!NotNull#~~~~~~~");
        }

        return parameters;
    }

    public boolean isExecutionChanged(Entry e) {

		// Each of attribute, date time, execution time, parameters and id must be set on at least
		// one side, or the result is true.
		if ((this.attribute != null || e.attribute != null)
			&& (this.dateTime != null || e.dateTime != null)
			&& (this.dateTimeExecution != null || e.dateTimeExecution != null)
			&& (this.parameters != null || e.parameters != null)
			&& (this.id != null || e.id != null)
		) {
			// Parameter lists are compared only when this entry has one; a null or
			// different-length list on the other side counts as changed.
			if (this.parameters != null) {

				if (e.parameters == null || this.parameters.size() != e.parameters.size()) return true;

				// If any parameters differ, return true
				if (IntStream.range(0, this.parameters.size()).filter(x -> Entry.isParameterChanged(this, e, x)).findFirst().orElse(-1) != -1) return true;
			}

			// If nothing changed return false
			if ((this.id == null || this.id.equals(e.id))
				&& (this.dateTime == null || this.dateTime.equals(e.getDateTime()))
				&& (this.dateTimeExecution == null || this.dateTimeExecution.equals(e.getDateTimeExecution()))
				&& (this.attribute == null || !this.attribute.isExecutionChanged(e.attribute))
			) return false;
		}

		// Unable to determine if changed. Return as changed = true
		return true;
    }

    /**
     * Updates this entry in place from tempEntry. The attribute is reloaded by ID only when both
     * entries have one and the IDs differ, the parameter list is shared by reference, and the date
     * strings are replaced and reparsed. Parse errors are logged, not thrown, leaving dateTime
     * null if the main string is malformed.
     */
    public void patch(Entry tempEntry, AttributeDataProvider attrRefresh, Logger2 logger) {

		// If the IDs differ, update the attribute
		if (this.attribute != null && tempEntry.attribute != null && !this.attribute.getId().equals(tempEntry.attribute.getId()))
			this.attribute = attrRefresh.findAttribute(tempEntry.attribute.getId());

        this.parameters = tempEntry.parameters;

		// Reset the saved date time for applayDateTime
        this.dateTime = null;
        this.dateTimeString = tempEntry.dateTimeString;
		this.dateTimeExecutionString = tempEntry.dateTimeExecutionString;

		try { this.applayDateTime(); }
		catch (Exception ex) {
			logger.log("e", "Couldn't parse the date and time for entry {0,number,#}. Got '{1}' and '{2}'",
				this.id, this.dateTimeString, this.dateTimeExecutionString);
		}
	}

    public void setAttribute(Attribute attribute) {
        this.attribute = attribute;
    }

    public void setDateTime(String dateTimeString) {
        this.dateTimeString = dateTimeString;
    }

    /**
     * Keeps the string in step, in the serialized format; the execution time is not touched.
     */
    public void setDateTime(LocalDateTime dateTime) {

        this.dateTime = dateTime;

		// Only update the dateTimeString when the dateTime is not null
		if (dateTime != null) this.dateTimeString = dateTime.format(FORMATTER);
    }

    /**
     * Returns a copy with the date string swapped for the pattern. The copy shares the attribute,
     * and its parsed dateTime still holds the old value.
     */
    public Entry setDateTimePattern(String pattern) {

        var entry2 = this.clone(false);

        entry2.dateTimeString = pattern;

        return entry2;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setParameters(List<EntryParameter> parameters) {
        this.parameters = parameters;
    }

    /**
     * Prints the raw string while the date is unparsed, or null when both are unset.
     */
    @Override
    public String toString() {
        return this.dateTime == null ? this.dateTimeString : this.dateTime.format(FORMATTER_PRETTY);
    }

	public String toStringAll() {

		return this.toStringAll(false);
	}

	/**
	 * The attribute must be non-null, since its name and id are read unconditionally. A lone
	 * parameter is printed inline with no indent and no line-break escaping; several parameters
	 * are each indented, and escaped when bannerReplace is set.
	 */
	public String toStringAll(boolean bannerReplace) {

        String parameters = "";

        if (this.parameters != null) {

			if (this.parameters.size() == 1) parameters = this.parameters.get(0).toStringAll("", this.attribute);
			else {

				// Convert the parameters to a string list and indent it with 4 spaces
				parameters = this.parameters.stream().map(x -> Entry.toIndentedParameterText(this, bannerReplace, x))
					.collect(Collectors.joining("\n"));

				parameters = StringFormatter.prefix("\n", parameters);
			}
		}

        return "_____ " + this.toString() + " (" + this.id + ") _____\n"
            + "Parameter:\t" + parameters + "\n"
            + "Attribute:\t" + this.attribute.getName() + " (" + this.attribute.getId() + ") \n"
            + "Execution:\t" + (this.dateTimeExecution != null ? this.dateTimeExecution.format(FORMATTER_PRETTY) : this.dateTimeExecutionString);
    }

    public String toStringSeperator() {

		return this.toStringSeperator(false);
    }

	/**
	 * Fields are id, date time, attribute name and attribute id, then one field per parameter. For
	 * example, id 7 with attribute "Lamp" (id 3) and values "on" and "50" gives
	 * "7#~#D#~#Lamp#~#3#~#on#~#50", where D is the formatted date.
	 */
	public String toStringSeperator(boolean newlineReplace) {

		var id = this.id;
		var dateTime = this.dateTime == null ? this.dateTimeString : this.dateTime.format(FORMATTER);
		// A missing attribute or name yields an empty field, keeping the field count fixed.
		var attribute = this.attribute == null || this.attribute.getName() == null ? "" : this.attribute.getName().replace("#~#", ".");
		var attributeId = this.attribute == null ? "" : this.attribute.getId();
		String parameters = this.parameters == null ?  "" :
			this.parameters.stream().map(x -> Entry.toSeparatedParameterValue(this, newlineReplace, x))
				.collect(Collectors.joining("#~#"));

		return id + "#~#" + dateTime + "#~#" + attribute + "#~#" + attributeId
			+ "#~#" + parameters;
    }

    /**
     * Replaces any existing message and returns this entry itself, not a copy.
     */
    public Entry withMessage(String message) {

        this.message = new ResponseMessage();

        this.message.setClient(message);

        return this;
    }
}
