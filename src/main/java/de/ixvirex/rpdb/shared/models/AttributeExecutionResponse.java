/*
 * Holds an attribute's execution-response settings: whether it is enabled, whether delayed
 * execution is allowed, and a default timeout. Both flags default to false, and the constructors
 * and clone set all three values.
 */
package de.ixvirex.rpdb.shared.models;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class AttributeExecutionResponse {

    @SerializedName("allow_delayed_execution")
    private boolean allowDelayedExecution = false;

    @SerializedName("default_timeout")
    private Integer defaultTimeout;

    @SerializedName("enabled")
    private boolean enabled = false;

    public AttributeExecutionResponse() {
    }

    public AttributeExecutionResponse(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Null Booleans count as false, so new AttributeExecutionResponse(null, true, 30) is disabled
     * with delayed execution allowed. The timeout is kept as given, null included.
     */
    public AttributeExecutionResponse(
            Boolean enabled, Boolean allowDelayedExecution, Integer defaultTimeout) {
        this.enabled = enabled != null && enabled;
        this.allowDelayedExecution = allowDelayedExecution != null && allowDelayedExecution;
        this.defaultTimeout = defaultTimeout;
    }

    /**
     * Copies all three fields into a new object. The boxed timeout is shared, which is harmless
     * because Integer cannot change.
     */
    @Override
    public AttributeExecutionResponse clone() {
        var response = new AttributeExecutionResponse();
        response.enabled = this.enabled;
        response.allowDelayedExecution = this.allowDelayedExecution;
        response.defaultTimeout = defaultTimeout;
        return response;
    }

    public Integer getDefaultTimeout() {
        return defaultTimeout;
    }

    public boolean isDelayedExecutionAllowd() {
        return this.allowDelayedExecution;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
