/*
 * Gson wrapper that places one execution response under the exec_response key, with a getter and a
 * setter for it.
 */
package de.ixvirex.rpdb.shared.models;

import com.google.gson.annotations.SerializedName;

public class SocketResponse {

	@SerializedName(value = "exec_response")
	private SocketExecutionResponse executionResponse;

	public SocketExecutionResponse getExecutionResponse() {
		return executionResponse;
	}

	public void setExecutionResponse(SocketExecutionResponse executionResponse) {
		this.executionResponse = executionResponse;
	}

}
