/*
 * Tasker input and output object carrying one value, count, published to Tasker as the output
 * variable "count".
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
public final class GetDeleteOutput {
	public static final int $stable = 0;

	/**
	 * Held as a String, not a number; it is null when the object is built without arguments.
	 */
	@TaskerInputField(key = "count")
	private final String count;

	/**
	 * Bit 1 of mask replaces count with null.
	 */
	public GetDeleteOutput(String count, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? null : count);
	}

	public GetDeleteOutput() {
		this((String)null, 1, (DefaultConstructorMarker)null);
	}

	@TaskerOutputVariable(
			htmlLabelResId = R.string.tasker_delete_count_description,
			labelResId = R.string.tasker_delete_count,
			name = "count"
	)
	public final String getCount() {
		return count;
	}

	public GetDeleteOutput(String count) {
		this.count = count;
	}
}
