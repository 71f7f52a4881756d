/*
 * Holds one entry's id, two date strings, an attribute name and id, and six parameter strings as
 * values that are never changed after construction. The constructors with fewer arguments fill a
 * leading run of these values and leave the rest null. They do this by passing a bitmask to the
 * masked constructor, which nulls each masked argument and hands all eleven values to the full
 * constructor. Fields carry TaskerInputField keys, and the getters carry TaskerOutputVariable
 * names spelled the same way, so one key names a value both as input and as output.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import de.ixvirex.rpdb.R;

import com.joaomgcd.taskerpluginlibrary.output.TaskerOutputVariable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.joaomgcd.taskerpluginlibrary.input.TaskerInputRoot;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputField;

@TaskerInputRoot
public final class GetInfoOutputDelete {
    /**
     * The field keys reappear as the output variable names on the getters; the id field is keyed
     * "entryId", not "id".
     */
    @TaskerInputField(key = "attribute")
    private final String attribute;
    @TaskerInputField(key = "date")
    private final String date;
    @TaskerInputField(key = "dateDE")
    private final String dateDE;
    @TaskerInputField(key = "entryId")
    private final Long id;
    @TaskerInputField(key = "attributeId")
    private final Long attributeId;
    /**
     * The six parameter fields are filled in order by the shorter constructors: one that takes
     * parameterN leaves parameter(N+1) through parameter6 null.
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

    // Every argument whose bit is set in mask is replaced by null.
    public GetInfoOutputDelete(Long id, String date, String dateDE, String attribute, Long attributeId,
                               String parameter1, String parameter2, String parameter3, String parameter4,
                               String parameter5, String parameter6, int mask, DefaultConstructorMarker marker) {
        // Bit 0 (1) is id, bit 1 (2) date, bit 2 (4) dateDE, bit 3 (8) attribute, bit 4 (0x10)
        // attributeId, and bits 5 to 10 (0x20 to 0x400) are parameter1 to parameter6; the marker
        // is never read. Example: 2044 is binary 11111111100, so bits 0 and 1 are clear, id and
        // date pass through, and the other nine become null.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : date, (mask & 4) != 0 ? null : dateDE,
                (mask & 8) != 0 ? null : attribute, (mask & 0x10) != 0 ? null : attributeId,
                (mask & 0x20) != 0 ? null : parameter1, (mask & 0x40) != 0 ? null : parameter2,
                (mask & 0x80) != 0 ? null : parameter3, (mask & 0x100) != 0 ? null : parameter4,
                (mask & 0x200) != 0 ? null : parameter5, (mask & 0x400) != 0 ? null : parameter6);
    }

    /**
     * 2046 is 0x7FE, which sets bits 1 to 10, so only id survives.
     */
    public GetInfoOutputDelete(Long id) {
        this(id, null, null, null, null, null, null, null, null, null, null, 2046, null);
    }

    /**
     * Each shorter constructor's mask is 2048 minus 2^n, where n is the number of arguments it
     * keeps: one kept gives 2046, two give 2044, ten give 1024.
     */
    public GetInfoOutputDelete(Long id, String date) {
        this(id, date, null, null, null, null, null, null, null, null, null, 2044, null);
    }

    public GetInfoOutputDelete(Long id, String date, String dateDE) {
        this(id, date, dateDE, null, null, null, null, null, null, null, null, 2040, null);
    }

    public GetInfoOutputDelete(Long id, String date, String dateDE, String attribute) {
        this(id, date, dateDE, attribute, null, null, null, null, null, null, null, 2032, null);
    }

    public GetInfoOutputDelete(Long id, String date, String dateDE, String attribute, Long attributeId) {
        this(id, date, dateDE, attribute, attributeId, null, null, null, null, null, null, 2016, null);
    }

    public GetInfoOutputDelete(Long id, String date, String dateDE, String attribute, Long attributeId,
                               String parameter1) {
        this(id, date, dateDE, attribute, attributeId, parameter1, null, null, null, null, null, 1984, null);
    }

    public GetInfoOutputDelete(Long id, String date, String dateDE, String attribute, Long attributeId,
                               String parameter1, String parameter2) {
        this(id, date, dateDE, attribute, attributeId, parameter1, parameter2, null, null, null, null, 1920, null);
    }

    public GetInfoOutputDelete(Long id, String date, String dateDE, String attribute, Long attributeId,
                               String parameter1, String parameter2, String parameter3) {
        this(id, date, dateDE, attribute, attributeId, parameter1, parameter2, parameter3, null, null, null, 1792, null);
    }

    public GetInfoOutputDelete(Long id, String date, String dateDE, String attribute, Long attributeId,
                               String parameter1, String parameter2, String parameter3, String parameter4) {
        this(id, date, dateDE, attribute, attributeId, parameter1, parameter2, parameter3, parameter4, null, null, 1536, null);
    }

    public GetInfoOutputDelete(Long id, String date, String dateDE, String attribute, Long attributeId,
                               String parameter1, String parameter2, String parameter3, String parameter4,
                               String parameter5) {
        // 1024 sets only bit 10, so parameter6 alone becomes null.
        this(id, date, dateDE, attribute, attributeId, parameter1, parameter2, parameter3, parameter4, parameter5, null, 1024, null);
    }

    /**
     * Only this constructor assigns fields, so every other constructor ends here; arguments are
     * stored as given, nulls included.
     */
    public GetInfoOutputDelete(Long id,
                               String date,
                               String dateDE,
                               String attribute,
                               Long attributeId,
                               String parameter1,
                               String parameter2,
                               String parameter3,
                               String parameter4,
                               String parameter5,
                               String parameter6
    ) {

        this.date = date;
        this.dateDE = dateDE;
        this.attribute = attribute;
        this.attributeId = attributeId;
        this.id = id;
        this.parameter1 = parameter1;
        this.parameter2 = parameter2;
        this.parameter3 = parameter3;
        this.parameter4 = parameter4;
        this.parameter5 = parameter5;
        this.parameter6 = parameter6;
    }

    /**
     * 2047 sets all eleven bits, so every field is null.
     */
    public GetInfoOutputDelete() {
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    /**
     * Each getter is exposed as a Tasker output variable whose name matches the input key of its
     * field.
     */
    @TaskerOutputVariable(
            name = "attribute",
            labelResId = R.string.tasker_execute_attributeName,
            htmlLabelResId = R.string.tasker_execute_empty
    )
    public final String getAttribute() {
        return this.attribute;
    }

    @TaskerOutputVariable(
            name = "attributeId",
            labelResId = R.string.tasker_execute_attributeId,
            htmlLabelResId = R.string.tasker_execute_empty
    )
    public final Long getAttributeId() {
        return this.attributeId;
    }

    @TaskerOutputVariable(
            name = "date",
            labelResId = R.string.tasker_execute_date,
            htmlLabelResId = R.string.tasker_execute_date_label
    )
    public final String getDate() {
        return this.date;
    }

    @TaskerOutputVariable(
            name = "dateDE",
            labelResId = R.string.tasker_execute_dateDE,
            htmlLabelResId = R.string.tasker_execute_dateDE_label
    )
    public final String getDateDE() {
        return this.dateDE;
    }

    /**
     * The output is named "entryId" while the getter is getId, matching the key on the id field.
     */
    @TaskerOutputVariable(
            name = "entryId",
            labelResId = R.string.tasker_execute_id,
            htmlLabelResId = R.string.tasker_execute_empty
    )
    public final Long getId() {
        return this.id;
    }

    /**
     * parameter1 to parameter6 all use the label tasker_execute_parameter, so only their variable
     * names tell them apart.
     */
    @TaskerOutputVariable(
            name = "parameter1",
            labelResId = R.string.tasker_execute_parameter,
            htmlLabelResId = R.string.tasker_execute_empty
    )
    public final String getParameter1() {
        return parameter1;
    }

    @TaskerOutputVariable(
            name = "parameter2",
            labelResId = R.string.tasker_execute_parameter,
            htmlLabelResId = R.string.tasker_execute_empty
    )
    public final String getParameter2() {
        return parameter2;
    }

    @TaskerOutputVariable(
            name = "parameter3",
            labelResId = R.string.tasker_execute_parameter,
            htmlLabelResId = R.string.tasker_execute_empty
    )
    public final String getParameter3() {
        return parameter3;
    }

    @TaskerOutputVariable(
            name = "parameter4",
            labelResId = R.string.tasker_execute_parameter,
            htmlLabelResId = R.string.tasker_execute_empty
    )
    public final String getParameter4() {
        return parameter4;
    }

    @TaskerOutputVariable(
            name = "parameter5",
            labelResId = R.string.tasker_execute_parameter,
            htmlLabelResId = R.string.tasker_execute_empty
    )
    public final String getParameter5() {
        return parameter5;
    }

    @TaskerOutputVariable(
            name = "parameter6",
            labelResId = R.string.tasker_execute_parameter,
            htmlLabelResId = R.string.tasker_execute_empty
    )
    public final String getParameter6() {
        return parameter6;
    }
}
