/*
 * Tasker input holding a list of attribute strings under the key "attributeInput", with the same
 * key and label as GetAttributeInput but as a separate type.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import de.ixvirex.rpdb.R;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputField;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputRoot;

@TaskerInputRoot
public final class GetAttributeInputDelete {

	@TaskerInputField(
			key = "attributeInput",
			labelResId = R.string.tasker_execute_attributeInput
	)
	private ArrayList<String> attributeInput;

	/**
	 * Bit 1 of mask swaps the list for null, which is what the no-argument constructor does.
	 */
	public GetAttributeInputDelete(ArrayList<String> attributeInput1, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? null : attributeInput1);
	}

	public GetAttributeInputDelete() {
		this((ArrayList<String>)null, 1, (DefaultConstructorMarker)null);
	}

	public final ArrayList<String> getAttributeInput() {
		return attributeInput;
	}

	public GetAttributeInputDelete(ArrayList<String> attributeInput1) {
		attributeInput = attributeInput1;
	}
}
