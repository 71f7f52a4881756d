/*
 * A two-argument callback whose behaviour is picked by kind, using values captured in arg1 to
 * arg3, which must be set before invoke. Kinds 0, 4 and the default act as composable bodies: they
 * read the change flags in p2 and either emit content or skip the group. Kinds 1 to 3 forward
 * their captured values to a content function with flags from ParcelWriter.updateFlags(1). Kind 5
 * takes floats and updates a drag offset. Every branch returns UnitValue.INSTANCE.
 */
package app.core;

import androidx.compose.ui.tooling.PreviewActivity;

import de.ixvirex.rpdb.shared.models.AttributeParameter;

import java.lang.invoke.VarHandle;
import java.util.Arrays;

public final class ComposeLambda implements TwoArgFunction {
	/**
	 * Selects the branch; any value other than 0 to 5 runs the default branch.
	 */
	public final int kind;
	public Object arg1;
	public Object arg2;

	public Object arg3;

	public ComposeLambda(int kind) {
		this.kind = kind;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		int i = this.kind;
		boolean active = false;
		UnitValue unit = UnitValue.INSTANCE;

		switch (i) {
			case 0: {
				AnimationCollector animationCollector = (AnimationCollector) this.arg1;
				ActionPair actionPair = (ActionPair) this.arg2;
				ThunkFunction thunkFunction = (ThunkFunction) this.arg3;
				ComposableOwner composableOwner = (ComposableOwner) p1;
				int intValue = (Integer) p2;

				// active is false only when the low two flag bits equal 2; for example, p2 = 2
				// gives false and p2 = 3 gives true.
				if ((intValue & 3) != 2) active = true;

				if (((ComposeRecorder) composableOwner).shouldExecute(intValue & 1, active)) {
					ComposeKey composeKey = ComposableCache.lambdaKey;
					FillModifier fillModifier = ModifierDefaults.medium;
					EasingCurve easing = EasingDefaults.LinearEasing;
					UiModifier modifier = ArrayIterators.modifierOf(fillModifier, 0, 0, 0, 1f, 7);
					ComposableLambda2 composableLambda = new ComposableLambda2(2);

					composableLambda.capturedFirst = actionPair;
					composableLambda.capturedSecond = thunkFunction;

					// Orders the writes to the captured fields above before the lambda is handed
					// to rememberComposableLambda.
					VarHandle.storeStoreFence();
					AnimationImpl.animatedContent(animationCollector, modifier,
							null, null, false, null,
							CoroutineLauncher.rememberComposableLambda(
									133666044, composableLambda,
									(ComposeRecorder) composableOwner
							), (ComposeRecorder) composableOwner, AnimationCollector.baseFlags | 48
					);
				} else {
					((ComposeRecorder) composableOwner).skipToGroupEnd();
				}
				return unit;
			}
			case 1: {
				DispatcherHolder dispatcherHolder = (DispatcherHolder) this.arg1;
				MutableFlag2 mutableFlag2 = (MutableFlag2) this.arg2;
				TwoArgFunction function2 = (TwoArgFunction) this.arg3;
				ComposableOwner composableOwner1 = (ComposableOwner) p1;
				((Integer) p2).getClass();
				// p2 is only cast and null-checked here; the flags passed on ignore the caller's
				// value.
				DispatcherComposables.dispatcherContent(dispatcherHolder, mutableFlag2, function2, composableOwner1, ParcelWriter.updateFlags(1));

				return unit;
			}
			case 2: {
				DateInfo dateInfo = (DateInfo) this.arg1;
				OperationState operationState = (OperationState) this.arg2;
				TwoArgFunction function21 = (TwoArgFunction) this.arg3;
				ComposableOwner composableOwner2 = (ComposableOwner) p1;
				((Integer) p2).getClass();
				ScheduleComposablesKt.scheduleContent(dateInfo, operationState, function21, composableOwner2, ParcelWriter.updateFlags(1));

				return unit;
			}
			case 3: {
				AttributeParameter attributeParameter = (AttributeParameter) this.arg1;
				EntryIntentExtras entryIntentExtras = (EntryIntentExtras) this.arg2;
				ValueListener valueListener = (ValueListener) this.arg3;
				ComposableOwner composableOwner3 = (ComposableOwner) p1;
				((Integer) p2).getClass();
				ScreenUtils.attributeContent(attributeParameter, entryIntentExtras, valueListener, composableOwner3, ParcelWriter.updateFlags(1));

				return unit;
			}
			case 4: {
				String string = (String) this.arg1;
				String string2 = (String) this.arg2;
				Object[] objectArray = (Object[]) this.arg3;

				ComposableOwner composableOwner4 = (ComposableOwner) p1;
				int intValue2 = (Integer) p2;
				int previewState = PreviewActivity.H;

				if ((intValue2 & 3) != 2) active = true;

				if (((ComposeRecorder) composableOwner4).shouldExecute(intValue2 & 1, active)) {
					ComposeKey composeKey = ComposableCache.lambdaKey;

					// Arrays.copyOf passes a copy, so the callee can't alter the captured arg3
					// array.
					MultiValueDialogs.dialogContent(string, string2, (ComposeRecorder) composableOwner4, Arrays.copyOf(objectArray, objectArray.length));
				} else {
					((ComposeRecorder) composableOwner4).skipToGroupEnd();
				}
				return unit;
			}
			case 5: {
				DragState dragState = (DragState) this.arg1;
				TaskExecutor taskExecutor = (TaskExecutor) this.arg2;
				FlingConfig flingConfig = (FlingConfig) this.arg3;
				float floatValue = (Float) p1;
				((Float) p2).getClass();

				// p1 is the target position, and the delta is measured from the current offset: an
				// offset of 10 and a p1 of 25 give 15.
				float offset = floatValue - dragState.offset;
				long scrollDelta = taskExecutor.toLong(taskExecutor.toRaw(offset));
				ScrollSource.instance.getClass();
				int source = ScrollSource.defaultKind;

				TaskExecutor config = flingConfig.config;
				// The delta is converted to raw form, run through the fling config's decay, and
				// converted back.
				float raw = taskExecutor.toRaw(taskExecutor.toPixels(config.decay(config.velocity, scrollDelta, source)));

				// The offset grows by what decay returned, which need not equal the requested
				// delta.
				dragState.offset += raw;

				return unit;
			}

			default: {
				TaskLambda taskLambda = (TaskLambda) this.arg1;
				ComposeLambda2Holder composeLambda2Holder = (ComposeLambda2Holder) this.arg2;
				TwoArgFunction function22 = (TwoArgFunction) this.arg3;
				ComposableOwner composableOwner5 = (ComposableOwner) p1;
				int intValue3 = (Integer) p2;

				if ((intValue3 & 3) != 2) active = true;
				if (((ComposeRecorder) composableOwner5).shouldExecute(intValue3 & 1, active)) {
					ComposeKey composeKey = ComposableCache.lambdaKey;
					LayoutStateHolder layoutStateHolder = taskLambda.receiver;
					// Each remembered SortKeyLambda is rebuilt when taskLambda changed or its slot
					// is still empty; ids 0 and 1 keep the two effects distinct.
					boolean changed = ((ComposeRecorder) composableOwner5).changed(taskLambda);
					Object remembered = ((ComposeRecorder) composableOwner5).rememberedValue();
					ComposeEmptyMarker emptyMarker = ComposeEmptyKeyHolder.empty;

					if (changed || remembered == emptyMarker) {
						remembered = new SortKeyLambda(taskLambda, null, 0);

						((ComposeRecorder) composableOwner5).updateRememberedValue(remembered);
					}
					EffectUtils.launchedEffect(layoutStateHolder, (TwoArgFunction) remembered, (ComposeRecorder) composableOwner5);

					// The changed and rememberedValue calls must run in the same order on every
					// composition, because slots are matched by position.
					boolean changedAgain = ((ComposeRecorder) composableOwner5).changed(taskLambda);
					Object rememberedAgain = ((ComposeRecorder) composableOwner5).rememberedValue();

					if (changedAgain || rememberedAgain == emptyMarker) {
						rememberedAgain = new SortKeyLambda(taskLambda, null, 1);
						((ComposeRecorder) composableOwner5).updateRememberedValue(rememberedAgain);
					}
					EffectUtils.launchedEffect(layoutStateHolder, (TwoArgFunction) rememberedAgain, (ComposeRecorder) composableOwner5);

					composeLambda2Holder.holderContent(layoutStateHolder, function22, (ComposeRecorder) composableOwner5, 0);
				} else {
					((ComposeRecorder) composableOwner5).skipToGroupEnd();
				}
				return unit;
			}
		}
	}
}
