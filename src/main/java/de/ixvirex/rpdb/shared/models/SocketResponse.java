package de.ixvirex.rpdb.shared.models;

import app.core.JsonField;

/**
 * Carries one execution response under the JSON key "exec_response". It may be null.
 */
public class SocketResponse {

	@JsonField(value = "exec_response")
	private SocketExecutionResponse executionResponse;

	public SocketExecutionResponse getExecutionResponse() {
		return executionResponse;
	}

	public void setExecutionResponse(SocketExecutionResponse executionResponse) {
		this.executionResponse = executionResponse;
	}

}
