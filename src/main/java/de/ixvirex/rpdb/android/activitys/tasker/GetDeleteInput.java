/*
 * Tasker input with one text field, mode, stored under the key "mode".
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import de.ixvirex.rpdb.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputField;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputRoot;

@TaskerInputRoot
public final class GetDeleteInput {

	@TaskerInputField(
			key = "mode",
			labelResId = R.string.tasker_delete_mode
	)
	private String mode;

	/**
	 * Bit 1 of mask nulls mode; the no-argument constructor sets it, so mode starts null.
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
