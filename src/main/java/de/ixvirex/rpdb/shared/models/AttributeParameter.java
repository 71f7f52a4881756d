/*
 * Describes one parameter of an attribute: its name, type, position, force flags and a list of
 * presets. clone deep-copies the presets through ParameterPreset.clone. toStringAll writes a
 * one-line summary followed by each preset, indented four spaces further.
 */
package de.ixvirex.rpdb.shared.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@SuppressWarnings({"WeakerAccess", "unused", "RedundantSuppression"})
public class AttributeParameter {

    @SerializedName("force_preset")
    private boolean forcePreset;

    @SerializedName("force_value")
    private boolean forceValue;

    private Long id;

    private String name;

    private int position;

    private List<ParameterPreset> presets;

    private String type;

    public AttributeParameter() {}

    public AttributeParameter(Long id) {
        this.id = id;
    }

    // Sets position 1, type "text" and an empty mutable preset list. The id stays null, unlike in
    // the three-argument constructor.
    public AttributeParameter(String name) {
        this.name = name;
        this.position = 0x1;
        this.type = "text";
        this.presets = new ArrayList<>();
    }

    // Sets id to 0 and position to 1. The preset list is stored as given, not copied.
    public AttributeParameter(String name, String type, List<ParameterPreset> presets) {
        this.name = name;
        this.id = 0L;
        this.position = 0x1;
        this.type = type;
        this.presets = presets;
    }

    // A null or empty preset list becomes a new empty list, so the copy never holds null presets
    // even when the source did.
    @Override
    public AttributeParameter clone() {
        var p = new AttributeParameter();
        p.id = this.id;
        p.name = this.name;
        p.position = this.position;
        p.type = this.type;
        p.forcePreset = this.forcePreset;
        p.forceValue = this.forceValue;
        p.presets = this.presets != null && !this.presets.isEmpty()
                ? this.presets.stream().map(AttributeParameter::clonePreset)
                .collect(Collectors.toList()) : new ArrayList<>();
        return p;
    }

    private static ParameterPreset copyPreset(ParameterPreset p) {
        return p.clone();
    }

    public static ParameterPreset clonePreset(ParameterPreset p) {
        return copyPreset(p);
    }

    // Adds four spaces to the caller's indent, so presets sit one level below their parameter.
    private static String describePresetIndented(String indent, ParameterPreset preset) {
        return preset.toStringAll(indent + "    ");
    }

    public static String describePreset(String indent, ParameterPreset preset) {
        return describePresetIndented(indent, preset);
    }

    public Long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getPosition() {
        return this.position;
    }

    public List<ParameterPreset> getPresets() {
        return this.presets;
    }

    public String getType() {
        return this.type;
    }

    public boolean isPresetForced() {
        return this.forcePreset;
    }

    @SuppressWarnings("SameReturnValue")
    public boolean isValueForced() {
        return this.forceValue;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValueForced(boolean forceValue) {
        this.forceValue = forceValue;
    }

    // With indent "  ", name "size", type "text" and only forceValue set, this gives "  size
    // (text,required)". If presets exist, ":" and a newline follow, then one preset per line at
    // the deeper indent.
    public String toStringAll(String indent) {
        String presets = this.presets != null && !this.presets.isEmpty() ? ":\n" +
                this.presets.stream()
                        .map(p -> AttributeParameter.describePreset(indent, p))
                        .collect(Collectors.joining("\n")) : "";
        return indent + this.name + " (" + this.type +
                (this.forcePreset ? ",force preset" : "") +
                (this.forceValue ? ",required" : "") + ")" +
                presets;
    }
}
