/*
 * Tasker input carrying two boolean flags, fullminutes and keepdate, each stored under its own
 * key.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import de.ixvirex.rpdb.R;

import com.joaomgcd.taskerpluginlibrary.output.TaskerOutputVariable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputField;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputRoot;

@TaskerInputRoot
public final class GetAddInput {

	@TaskerInputField(key = "fullminutes")
	private final boolean fullminutes;

	@TaskerInputField(key = "keepdate")
	private final boolean keepdate;

	/**
	 * Each set bit in mask replaces an argument with false: bit 1 replaces fullminutes and bit 2
	 * replaces keepdate. The marker is not read.
	 */
	public GetAddInput(boolean fullminutes, boolean keepdate, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? false : fullminutes, (mask & 2) != 0 ? false : keepdate);
	}

	/**
	 * Mask 3 sets both bits, so both flags are false.
	 */
	public GetAddInput() {
		this(false, false, 3, (DefaultConstructorMarker)null);
	}

	/**
	 * Both getters are also published as output variables and share the same label resources.
	 */
	@TaskerOutputVariable(
			htmlLabelResId = R.string.tasker_add_error_label,
			labelResId = R.string.tasker_add_error,
			name = "Full minutes?"
	)
	public final boolean getFullminutes() {
		return fullminutes;
	}

	@TaskerOutputVariable(
			htmlLabelResId = R.string.tasker_add_error_label,
			labelResId = R.string.tasker_add_error,
			name = "Keep date?"
	)
	public final boolean getKeepdate() {
		return keepdate;
	}

	/**
	 * Mask 2 replaces only keepdate, giving (fullminutes, false).
	 */
	public GetAddInput(boolean fullminutes) {
		this(fullminutes, false, 2, (DefaultConstructorMarker)null);
	}

	public GetAddInput(boolean fullminutes, boolean keepdate) {
		this.fullminutes = fullminutes;
		this.keepdate = keepdate;
	}
}
