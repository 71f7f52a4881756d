/*
 * Event data describing one entry: its id, a date in two text forms, the attribute name and id,
 * and six free parameter strings. Each field is a Tasker input field, and each getter publishes
 * the same value as an output variable of the same name. ExecutionTriggerConditionRunner reads
 * getAttribute and getAttributeId to match an event against the saved list. A null attribute makes
 * that condition unsatisfied, while the id is only one of the ways to match. All fields are final
 * and any of them may be null.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import de.ixvirex.rpdb.R;

import com.joaomgcd.taskerpluginlibrary.output.TaskerOutputVariable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputField;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputRoot;

@TaskerInputRoot
public final class GetInfoOutput {

	/**
	 * The entry id is published under the key and variable name "entryId", not "id".
	 */
	@TaskerInputField(key = "entryId")
	private final Long id;

	/**
	 * date and dateDE are separate ready-made strings; this class does no conversion between them.
	 */
	@TaskerInputField(key = "date")
	private final String date;

	@TaskerInputField(key = "dateDE")
	private final String dateDE;

	/**
	 * Compared as-is with the saved names by the runner, and it must be non-null for a satisfied
	 * result.
	 */
	@TaskerInputField(key = "attribute")
	private final String attribute;

	/**
	 * The runner matches it as "ID_" plus this value, so 7 gives "ID_7"; a null id gives
	 * "ID_null".
	 */
	@TaskerInputField(key = "attributeId")
	private final Long attributeId;

	/**
	 * parameter1 to parameter6 share one label resource and one HTML label resource, so in Tasker
	 * only the variable name tells them apart.
	 */
	@TaskerInputField(key = "parameter1")
	private final String parameter1;

	@TaskerInputField(key = "parameter2")
	private final String parameter2;

	@TaskerInputField(key = "parameter3")
	private final String parameter3;

	@TaskerInputField(key = "parameter4")
	private final String parameter4;

	@TaskerInputField(key = "parameter5")
	private final String parameter5;

	@TaskerInputField(key = "parameter6")
	private final String parameter6;

	/**
	 * Each of the 11 mask bits, in argument order, swaps one argument for null: 1 id, 2 date, 4
	 * dateDE, 8 attribute, 16 attributeId, and 32 through 1024 for parameter1 through parameter6.
	 * The marker is not read.
	 */
	public GetInfoOutput(Long id, String date, String dateDE, String attribute, Long attributeId, String parameter1, String parameter2, String parameter3, String parameter4, String parameter5, String parameter6, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : date, (mask & 4) != 0 ? null : dateDE,
				(mask & 8) != 0 ? null : attribute, (mask & 16) != 0 ? null : attributeId,
				(mask & 32) != 0 ? null : parameter1, (mask & 64) != 0 ? null : parameter2,
				(mask & 128) != 0 ? null : parameter3, (mask & 256) != 0 ? null : parameter4,
				(mask & 512) != 0 ? null : parameter5, (mask & 1024) != 0 ? null : parameter6);
	}

	public GetInfoOutput() {
		// 2047 has all 11 bits set, so every field is null.
		this((Long)null, (String)null, (String)null, (String)null, (Long)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 2047, (DefaultConstructorMarker)null);
	}

	@TaskerOutputVariable(
			htmlLabelResId = R.string.tasker_execute_empty,
			labelResId = R.string.tasker_execute_attributeName,
			name = "attribute"
	)
	public final String getAttribute() {
		// Null here makes ExecutionTriggerConditionRunner return unsatisfied before any list
		// check.
		return attribute;
	}

	@TaskerOutputVariable(
			htmlLabelResId = R.string.tasker_execute_empty,
			labelResId = R.string.tasker_execute_attributeId,
			name = "attributeId"
	)
	public final Long getAttributeId() {
		return attributeId;
	}

	@TaskerOutputVariable(
			htmlLabelResId = R.string.tasker_execute_date_label,
			labelResId = R.string.tasker_execute_date,
			name = "date"
	)
	public final String getDate() {
		return date;
	}

	@TaskerOutputVariable(
			htmlLabelResId = R.string.tasker_execute_dateDE_label,
			labelResId = R.string.tasker_execute_dateDE,
			name = "dateDE"
	)
	public final String getDateDE() {
		return dateDE;
	}

	@TaskerOutputVariable(
			htmlLabelResId = R.string.tasker_execute_empty,
			labelResId = R.string.tasker_execute_id,
			name = "entryId"
	)
	public final Long getId() {
		return id;
	}

	@TaskerOutputVariable(
			htmlLabelResId = R.string.tasker_execute_empty,
			labelResId = R.string.tasker_execute_parameter,
			name = "parameter1"
	)
	public final String getParameter1() {
		return parameter1;
	}

	@TaskerOutputVariable(
			htmlLabelResId = R.string.tasker_execute_empty,
			labelResId = R.string.tasker_execute_parameter,
			name = "parameter2"
	)
	public final String getParameter2() {
		return parameter2;
	}

	@TaskerOutputVariable(
			htmlLabelResId = R.string.tasker_execute_empty,
			labelResId = R.string.tasker_execute_parameter,
			name = "parameter3"
	)
	public final String getParameter3() {
		return parameter3;
	}

	@TaskerOutputVariable(
			htmlLabelResId = R.string.tasker_execute_empty,
			labelResId = R.string.tasker_execute_parameter,
			name = "parameter4"
	)
	public final String getParameter4() {
		return parameter4;
	}

	@TaskerOutputVariable(
			htmlLabelResId = R.string.tasker_execute_empty,
			labelResId = R.string.tasker_execute_parameter,
			name = "parameter5"
	)
	public final String getParameter5() {
		return parameter5;
	}

	@TaskerOutputVariable(
			htmlLabelResId = R.string.tasker_execute_empty,
			labelResId = R.string.tasker_execute_parameter,
			name = "parameter6"
	)
	public final String getParameter6() {
		return parameter6;
	}

	public GetInfoOutput(Long id) {
		// 2046 is every bit except 1, so only id is kept.
		this(id, (String)null, (String)null, (String)null, (Long)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 2046, (DefaultConstructorMarker)null);
	}

	public GetInfoOutput(Long id, String date) {
		// 2044 clears bits 1 and 2, keeping id and date.
		this(id, date, (String)null, (String)null, (Long)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 2044, (DefaultConstructorMarker)null);
	}

	public GetInfoOutput(Long id, String date, String dateDE) {
		// 2040 clears bits 1, 2 and 4, keeping the first three arguments.
		this(id, date, dateDE, (String)null, (Long)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 2040, (DefaultConstructorMarker)null);
	}

	public GetInfoOutput(Long id, String date, String dateDE, String attribute) {
		// 2032 keeps id through attribute and nulls attributeId and all parameters.
		this(id, date, dateDE, attribute, (Long)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 2032, (DefaultConstructorMarker)null);
	}

	public GetInfoOutput(Long id, String date, String dateDE, String attribute, Long attributeId) {
		// 2016 keeps the first five arguments, attributeId included, and nulls the six parameters.
		this(id, date, dateDE, attribute, attributeId, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 2016, (DefaultConstructorMarker)null);
	}

	public GetInfoOutput(Long id, String date, String dateDE, String attribute, Long attributeId, String parameter1) {
		// 1984 keeps the first six arguments and nulls parameter2 through parameter6.
		this(id, date, dateDE, attribute, attributeId, parameter1, (String)null, (String)null, (String)null, (String)null, (String)null, 1984, (DefaultConstructorMarker)null);
	}

	public GetInfoOutput(Long id, String date, String dateDE, String attribute, Long attributeId, String parameter1, String parameter2) {
		// 1920 keeps the first seven arguments and nulls parameter3 through parameter6.
		this(id, date, dateDE, attribute, attributeId, parameter1, parameter2, (String)null, (String)null, (String)null, (String)null, 1920, (DefaultConstructorMarker)null);
	}

	public GetInfoOutput(Long id, String date, String dateDE, String attribute, Long attributeId, String parameter1, String parameter2, String parameter3) {
		// 1792 is 1024 + 512 + 256, which nulls parameter4, parameter5 and parameter6.
		this(id, date, dateDE, attribute, attributeId, parameter1, parameter2, parameter3, (String)null, (String)null, (String)null, 1792, (DefaultConstructorMarker)null);
	}

	public GetInfoOutput(Long id, String date, String dateDE, String attribute, Long attributeId, String parameter1, String parameter2, String parameter3, String parameter4) {
		// 1536 is 1024 + 512, which nulls parameter5 and parameter6.
		this(id, date, dateDE, attribute, attributeId, parameter1, parameter2, parameter3, parameter4, (String)null, (String)null, 1536, (DefaultConstructorMarker)null);
	}

	public GetInfoOutput(Long id, String date, String dateDE, String attribute, Long attributeId, String parameter1, String parameter2, String parameter3, String parameter4, String parameter5) {
		// 1024 nulls only parameter6.
		this(id, date, dateDE, attribute, attributeId, parameter1, parameter2, parameter3, parameter4, parameter5, (String)null, 1024, (DefaultConstructorMarker)null);
	}

	public GetInfoOutput(Long id, String date, String dateDE, String attribute, Long attributeId, String parameter1, String parameter2, String parameter3, String parameter4, String parameter5, String parameter6) {
		// Every shorter constructor ends here through the mask constructor; arguments are stored
		// as given, nulls included.
		this.id = id;
		this.date = date;
		this.dateDE = dateDE;
		this.attribute = attribute;
		this.attributeId = attributeId;
		this.parameter1 = parameter1;
		this.parameter2 = parameter2;
		this.parameter3 = parameter3;
		this.parameter4 = parameter4;
		this.parameter5 = parameter5;
		this.parameter6 = parameter6;
	}
}
