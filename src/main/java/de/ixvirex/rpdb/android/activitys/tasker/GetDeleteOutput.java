package de.ixvirex.rpdb.android.activitys.tasker;

import com.fenvolia.taskerpluginlibrary.output.TaskerOutputObject;
import com.fenvolia.taskerpluginlibrary.output.TaskerOutputVariable;

import o.DefaultConstructorMarker;
import o.TaskerInputField;
import o.TaskerInputObject;

/**
 * The count is handed to Tasker as a String, not a number. It is null by default.
 */
@TaskerInputObject
@TaskerOutputObject
public final class GetDeleteOutput {
	public static final int $stable = 0;

	@TaskerInputField(key = "count")
	private final String count;

	/**
	 * Mask bit 1 nulls count.
	 */
	public GetDeleteOutput(String count, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? null : count);
	}

	public GetDeleteOutput() {
		this((String)null, 1, (DefaultConstructorMarker)null);
	}

	@TaskerOutputVariable(
			htmlLabelResIdName = "tasker_delete_count_description",
			labelResIdName = "tasker_delete_count",
			name = "count"
	)
	public final String getCount() {
		return count;
	}

	public GetDeleteOutput(String count) {
		this.count = count;
	}
}
