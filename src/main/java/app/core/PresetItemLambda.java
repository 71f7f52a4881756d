package app.core;

import de.ixvirex.rpdb.shared.models.AttributeParameter;
import de.ixvirex.rpdb.shared.models.ParameterPreset;

import java.lang.invoke.VarHandle;

/**
 * Renders one preset row. It looks up the preset at the given index, marks it selected when its
 * name equals name and the current value is empty, and shows a SelectionRow. Clicking the row
 * calls runnable with that preset. The fields are read at the start of invoke, so they must be set
 * before it runs.
 */
public final class PresetItemLambda implements Function4Like {
	public boolean skipTopPadding;

	public AttributeParameter attributeParameter;
	public String name;
	public MutableValueState mutableValueState;
	public TwoArgFunction runnable;

	@Override
	public Object invoke(Object p1, Object p2, Object p3, Object p4) {
		AttributeParameter attributeParameterL = this.attributeParameter;
		String nameL = this.name;
		ValueState valueState = this.mutableValueState;
		boolean skipPadding = this.skipTopPadding;
		TwoArgFunction onSelect = this.runnable;

		ItemScope scope = (ItemScope) p1;
		int presetIndex = (Integer) p2;
		ComposableOwner composableOwner = (ComposableOwner) p3;
		int flags = (Integer) p4;

		scope.getClass();

		// If the caller left bits 48 unset, 32 is added when the index changed and 16 when it
		// didn't.
		if ((flags & 48) == 0) flags |= composableOwner.changedInt(presetIndex) ? 32 : 16;

		// Runs unless bits 16 and 128 are set with bit 0 clear (145 masks them, 144 is that
		// pattern).
		if (((ComposeRecorder) composableOwner).shouldExecute(flags & 1, (flags & 145) != 144)) {
			ComposeKey composeKey = ComposableCache.lambdaKey;
			// presetIndex must be a valid index into getPresets().
			ParameterPreset parameterPreset = (ParameterPreset) attributeParameterL.getPresets().get(presetIndex);

			boolean equal = ComposeUtils.areEqual(nameL, parameterPreset.getName());
			// Selected only when the name matches and the value is null or empty: name "A" with
			// value "" is selected, with value "x" it is not.
			if (equal ) {
				CharSequence charSequence = (CharSequence) valueState.getValue();
				if (charSequence == null || charSequence.length() == 0) {
					equal = true;
				} else {
					equal = false;
				}
				
			}
			UiModifier modifier = ModifierDefaults.withAlpha(ComposeResources.primary, 1.0f);
			// Only the first row gets a top padding of 8, and only when skipTopPadding is false.
			float f = !skipPadding && presetIndex == 0 ? 8 : 0;
			EasingCurve easing = EasingDefaults.LinearEasing;

			UiModifier modifier2 = ArrayIterators.modifierOf(modifier, 0, f, 0, 0, 13);
			// A non-short-circuit | makes both change checks run every time, keeping the slot
			// order stable.
			boolean changed = ((ComposeRecorder) composableOwner).changedInstance(onSelect) | ((ComposeRecorder) composableOwner).changed(parameterPreset);
			Object remembered = ((ComposeRecorder) composableOwner).rememberedValue();

			if (changed || remembered == ComposeEmptyKeyHolder.empty) {
				ClickLambda clickLambda = new ClickLambda(25);
				clickLambda.receiver = onSelect;
				clickLambda.argument = parameterPreset;

				remembered = clickLambda;
				// Orders the click lambda's field writes before it is stored as the remembered
				// value.
				VarHandle.storeStoreFence();
				((ComposeRecorder) composableOwner).updateRememberedValue(remembered);
			}
			ThunkFunction thunk = (ThunkFunction) remembered;

			PresetLabelLambda labelLambda = new PresetLabelLambda(9);

			labelLambda.preset = parameterPreset;

			VarHandle.storeStoreFence();
			SelectionRow.show(equal, thunk, modifier2, null, null, null, null,
					CoroutineLauncher.rememberComposableLambda(
							-1104612357, labelLambda, (ComposeRecorder) composableOwner
					), (ComposeRecorder) composableOwner, 3072, 48, 2032
			);
		} else {
			((ComposeRecorder) composableOwner).skipToGroupEnd();
		}
		return UnitValue.INSTANCE;
	}
}
