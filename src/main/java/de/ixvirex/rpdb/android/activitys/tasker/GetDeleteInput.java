package de.ixvirex.rpdb.android.activitys.tasker;

import o.DefaultConstructorMarker;
import o.TaskerInputField;
import o.TaskerInputObject;

/**
 * Single "mode" string for deletes. It is null by default.
 */
@TaskerInputObject
public final class GetDeleteInput {

	@TaskerInputField(
			key = "mode",
			labelResIdName = "tasker_delete_mode"
	)
	private String mode;

	/**
	 * Mask bit 1 nulls mode.
	 */
	public GetDeleteInput(String mode1, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? null : mode1);
	}

	public GetDeleteInput() {
		this((String)null, 1, (DefaultConstructorMarker)null);
	}

	public final String getMode() {
		return mode;
	}

	public GetDeleteInput(String mode1) {
		mode = mode1;
	}
}
