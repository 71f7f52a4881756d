/*
 * Tasker input and output object holding a response text and an optional numeric response code.
 * Each value is published to Tasker as an output variable named like its key.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import de.ixvirex.rpdb.R;

import com.joaomgcd.taskerpluginlibrary.output.TaskerOutputObject;
import com.joaomgcd.taskerpluginlibrary.output.TaskerOutputVariable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputField;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputRoot;

@TaskerInputRoot
@TaskerOutputObject
public final class GetAddResponseOutput {
	public static final int $stable = 0;

	@TaskerInputField(key = "response")
	private final String response;

	@TaskerInputField(key = "response_code")
	private final Integer responseCode;

	/**
	 * Bit 1 of mask nulls response and bit 2 nulls responseCode; the mask of 3 from the
	 * no-argument constructor leaves both null.
	 */
	public GetAddResponseOutput(String response, Integer responseCode, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? null : response, (mask & 2) != 0 ? null : responseCode);
	}

	public GetAddResponseOutput() {
		this((String)null, (Integer)null, 3, (DefaultConstructorMarker)null);
	}

	@TaskerOutputVariable(
			htmlLabelResId = R.string.tasker_addResponse_response_label,
			labelResId = R.string.tasker_addResponse_response,
			name = "response"
	)
	public final String getResponse() {
		return response;
	}

	@TaskerOutputVariable(
			htmlLabelResId = R.string.tasker_addResponse_responseCode_label,
			labelResId = R.string.tasker_addResponse_responseCode,
			name = "response_code"
	)
	public final Integer getResponseCode() {
		return responseCode;
	}

	/**
	 * Mask 2 keeps the given response and leaves responseCode null.
	 */
	public GetAddResponseOutput(String response) {
		this(response, (Integer)null, 2, (DefaultConstructorMarker)null);
	}

	public GetAddResponseOutput(String response, Integer responseCode) {
		this.response = response;
		this.responseCode = responseCode;
	}
}
