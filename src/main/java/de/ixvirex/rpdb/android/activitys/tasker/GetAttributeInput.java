/*
 * Tasker input holding the attribute selection list that the execution condition screen saves and
 * the runner matches against. Its entries are names, "ID_" plus an id, or "*".
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import de.ixvirex.rpdb.R;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputField;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputRoot;

@TaskerInputRoot
public final class GetAttributeInput {

	@TaskerInputField(
			key = "attributeInput",
			labelResId = R.string.tasker_execute_attributeInput
	)
	private ArrayList<String> attributeInput;

	/**
	 * Bit 1 of mask replaces the list with null; the no-argument constructor sets that bit, so
	 * readers must expect a null list.
	 */
	public GetAttributeInput(ArrayList<String> attrInput, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? null : attrInput);
	}

	public GetAttributeInput() {
		this((ArrayList<String>)null, 1, (DefaultConstructorMarker)null);
	}

	public final ArrayList<String> getAttributeInput() {
		return attributeInput;
	}

	public GetAttributeInput(ArrayList<String> attrInput) {
		attributeInput = attrInput;
	}
}
