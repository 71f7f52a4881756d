/*
 * Models an attribute definition with its rights, execution settings and parameters, read from
 * JSON through Gson. Transient fields hold local state such as the executable path and the hidden
 * flags, and Gson skips them. clone deep-copies the parameters and the execution response, while
 * patch takes over a subset of fields from another attribute. toStringAll renders everything as a
 * report, and each parameter is described through AttributeParameter.toStringAll.
 */
package de.ixvirex.rpdb.shared.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@SuppressWarnings("WeakerAccess")
public class Attribute {

    @SerializedName("default_right")
    private String defaultRight;

    /**
     * Transient, so the executable path, the exclusion flag and both hide flags never come from or
     * go to JSON and must be set through setters.
     */
    private transient String executablePath;

    private transient boolean excludeToExecute;

    @SerializedName("execute_always")
    private boolean executeAlways = false;

    /**
     * Starts with a disabled response object, so isExecResponse and clone have something to read
     * when the JSON omits this key.
     */
    @SerializedName("execution_response")
    private AttributeExecutionResponse execResponse = new AttributeExecutionResponse();

    @SerializedName("force_parameter")
    private boolean forceParameter = false;

    private transient boolean hidden = false;

    private transient boolean hideResponse = false;

    private String icon;

    private Long id;

    public ResponseMessage message;

    private String name;

    @SerializedName("no_db")
    private boolean noDB = false;

    private List<AttributeParameter> parameters;

    /**
     * Defaults to "all" when JSON omits the key. canCreateEntry and canModifyEntry grant
     * everything for "all" and for null.
     */
    private String rights = "all";

    @SerializedName("sort_order")
    private Integer sortOrder;

    @SuppressWarnings("unused")
    public Attribute() {
    }

    public Attribute(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Copies id, name, rights, icon, executeAlways and the transient flags. Parameters and
     * execResponse are cloned element by element. noDB, forceParameter, sortOrder, defaultRight
     * and message are not copied and keep the constructor defaults in the copy. A null or empty
     * parameter list becomes a new empty list.
     */
    @Override
    public Attribute clone() {
        var attr = new Attribute();
        attr.id = this.id;
        attr.name = this.name;
        attr.executeAlways = this.executeAlways;
        attr.executablePath = this.executablePath;
        attr.hidden = this.hidden;
        attr.hideResponse = this.hideResponse;
        attr.excludeToExecute = this.excludeToExecute;
        attr.rights = this.rights;
        attr.parameters = this.parameters != null && !this.parameters.isEmpty() ?
                this.parameters.stream().map(Attribute::cloneParameter).collect(Collectors.toList()) :
                new ArrayList<>();
        attr.execResponse = this.execResponse.clone();
        attr.icon = this.icon;
        return attr;
    }

    private static AttributeParameter copyParameter(AttributeParameter p) {
        return p.clone();
    }

    public static AttributeParameter cloneParameter(AttributeParameter p) {
        return copyParameter(p);
    }

    /**
     * Returns null for null or empty input instead of calling Gson.
     */
    public static Attribute fromJson(String json) {
        if (json != null && !json.isEmpty()) {
            var codec = new Gson();
            return (Attribute) codec.fromJson(json, new TypeToken<Attribute>() {
            });
        }
        return null;
    }

    public AttributeExecutionResponse getExecResponse() {
        return this.execResponse;
    }

    public String getExecutablePath() {
        return executablePath;
    }

    public String getIcon() {
        return icon;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<AttributeParameter> getParameters() {
        // A null list yields a fresh empty list on each call, so anything added to that result is
        // not stored in the attribute.
        return this.parameters == null ? new ArrayList<>() : this.parameters;
    }

    public String getRights() {
        return this.rights;
    }

    public Integer getSortOrder() {
        return this.sortOrder;
    }

    public boolean isExcludedToExecute() {
        return excludeToExecute;
    }

    /**
     * Delegates to execResponse, so this relies on execResponse having been set to a non-null
     * object.
     */
    public boolean isExecResponse() {
        return this.execResponse.isEnabled();
    }

    public boolean isExecutable() {
        return this.executablePath != null && !this.executablePath.isBlank();
    }

    public boolean isExecuteAlways() {
        return this.executeAlways;
    }

    /**
     * Returns true if both names are null, or both executable paths are null, or the executeAlways
     * or excludeToExecute flags differ. For example, equal flags, names "a" and "b" and both paths
     * set give false.
     */
    public boolean isExecutionChanged(Attribute attribute) {
        return (this.name == null && attribute.name == null) ||
                (this.executablePath == null && attribute.executablePath == null) ||
                this.executeAlways != attribute.executeAlways ||
                this.excludeToExecute != attribute.excludeToExecute;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isNoDB() {
        return this.noDB;
    }

    public boolean isParameterForced() {
        return this.forceParameter;
    }

    public boolean isResponseHidden() {
        return this.hideResponse;
    }

    /**
     * Overwrites only the name, executeAlways, noDB, execResponse and parameters, leaving every
     * other field alone. The response object and the parameter list are shared with the argument,
     * not copied, so later changes to either show up in both.
     */
    public void patch(Attribute attribute) {
        this.name = attribute.name;
        this.executeAlways = attribute.executeAlways;
        this.noDB = attribute.noDB;
        this.execResponse = attribute.execResponse;
        this.parameters = attribute.parameters;
    }

    public void setExcludeToExecute(boolean excludeToExecute) {
        this.excludeToExecute = excludeToExecute;
    }

    public void setExecResponse(AttributeExecutionResponse execResponse) {
        this.execResponse = execResponse;
    }

    public void setExecutablePath(String executablePath) {
        this.executablePath = executablePath;
    }

    public void setExecuteAlways(boolean executeAlways) {
        this.executeAlways = executeAlways;
    }

    public void setHidden(boolean hide) {
        this.hidden = hide;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoDB(boolean noDB) {
        this.noDB = noDB;
    }

    public void setParameters(List<AttributeParameter> parameters) {
        this.parameters = parameters;
    }

    public void setResponseHidden(boolean hide) {
        this.hideResponse = hide;
    }

    /**
     * Allows creation for null, "all" or "write" rights. Any other value, such as "read", returns
     * false.
     */
    public boolean canCreateEntry() {
        return this.rights == null ||
                this.rights.equals("all") || this.rights.equals("write");
    }

    /**
     * With "write" rights, modifying is allowed only when the entry or its creator is unknown, or
     * when the creator equals userId. For example, creator 5 and userId 7 give false, while "all"
     * or null rights always give true.
     */
    public boolean canModifyEntry(Entry e, Long userId) {
        return this.rights == null || this.rights.equals("all") ||
                (this.rights.equals("write") &&
                        (e == null || e.getCreator() == null
                        || (userId != null && e.getCreator().equals(userId))));

    }

    @Override
    public String toString() {
        return this.name;
    }

    private static String describeParameterIndented(AttributeParameter parameter) {
        return parameter.toStringAll("    ");
    }

    public static String describeParameter(AttributeParameter parameter) {
        return describeParameterIndented(parameter);
    }

    /**
     * The indent argument is printed as the OnDelete Path value, with "-" for null, rather than
     * used for indentation. Parameters are each described with a four-space indent, one per line.
     */
    public String toStringAll(String indent) {
        var name = this.name;
        var id = this.id;
        var exeAlways = this.isExecuteAlways();
        var noDb = this.isNoDB();
        var timeout = "";
        var execResp = this.isExecResponse();
        // With the response enabled, the line gets a suffix such as " (with timeout 30 and delayed
        // execution)" before its newline. Otherwise only the newline is added.
        if (this.isExecResponse()) {
            var execTimeoutDef = this.execResponse.getDefaultTimeout();
            var allowDelayedExec = this.execResponse.isDelayedExecutionAllowd();
            timeout = " (with timeout " + execTimeoutDef +
                    (allowDelayedExec ? " and delayed execution" : "") + ")\n";
        } else timeout = "\n";
        var hidden = this.isHidden();
        var hiddenResp = this.isResponseHidden();
        var executablePath =
                this.getExecutablePath() == null ? "-" : this.getExecutablePath();
        var onDeletePath = indent == null ? "-" : indent;
        var rights = this.getRights();
        // A null or empty parameter list prints "<No one>" on the same line. Otherwise the list
        // starts on the next line.
        var params = this.parameters != null && !this.parameters.isEmpty() ?
                "\n" + this.parameters.stream().map(Attribute::describeParameter)
                        .collect(Collectors.joining("\n")) : "<No one>";

        return "______________ " + name + " (" + id + ") ______________" +
                "\nExecute always:\t\t" + exeAlways +
                "\nNo DB:         \t\t" + noDb +
                "\nExec Response: \t\t" + execResp + timeout +
                "Is hidden:\t\t" + hidden +
                "\nHide response:\t\t" + hiddenResp +
                "\nExecutable Path:\t" + executablePath +
                "\nOnDelete Path:\t\t" + onDeletePath + "\nRights:         \t" +
                rights + "\nParameter:      \t" + params;
    }
}
