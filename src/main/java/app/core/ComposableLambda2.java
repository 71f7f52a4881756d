package app.core;

import de.ixvirex.rpdb.shared.models.AttributeParameter;
import de.ixvirex.rpdb.shared.models.Profile;
import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;

import java.lang.invoke.VarHandle;

/**
 * Holds the bodies of several four-argument composable lambdas; lambdaIndex picks the body, and
 * the two captured fields are cast to different types in each case.
 */
public final class ComposableLambda2 implements Function4Like {
	public final int lambdaIndex;
	public Object capturedFirst;
	public Object capturedSecond;

	public ComposableLambda2(int lambdaIndex) {
		this.lambdaIndex = lambdaIndex;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
		int lambdaIndex = this.lambdaIndex;
		ModifierCompanion modifier = ModifierCompanion.INSTANCE;
		int defaultFlags = 16;
		Unit result = Unit.INSTANCE;
		boolean trueValue = true;
		ComposeEmptyMarker emptyMarker = ComposeEmptyKeyHolder.EMPTY;
		// Each index is one of the composable lambdas sharing this class
		switch (lambdaIndex) {
			case 0:
				EntryIntentExtras extras = (EntryIntentExtras) this.capturedFirst;
				ValueCallback callback = (ValueCallback) this.capturedSecond;
				ColumnScope columnScope0 = (ColumnScope) obj;
				AttributeParameter parameter = (AttributeParameter) obj2;
				((Integer) obj4).getClass();
				columnScope0.getClass();
				ComposeKey composeKey0 = ComposableCache.DEFAULT_KEY;
				parameter.getClass();
				ComposerImpl composerImpl = (ComposerImpl) obj3;
				boolean changed = composerImpl.changed(callback);
				Object rememberedCallback0 = composerImpl.rememberedValue();

				// Builds a new callback on first composition (slot still empty) or when the
				// captured callback changed; otherwise the remembered one is reused.
				if (changed || rememberedCallback0 == emptyMarker) {
					ValueHolder holder = new ValueHolder(1);
					rememberedCallback0 = holder;
					holder.capturedFirst = callback;

					// The captured field must be visible before the holder is stored in the
					// composer, so the write is fenced before publishing.
					VarHandle.storeStoreFence();
					composerImpl.updateRememberedValue(rememberedCallback0);
				}

				ParameterDialogs.ParameterDialog(parameter, extras, (ValueCallback) rememberedCallback0, composerImpl, 0);
				return result;
			case 1:
				ColumnScopeHolder columnScopeHolder = (ColumnScopeHolder) this.capturedFirst;
				String string = (String) this.capturedSecond;
				RowScope rowScope = (RowScope) obj;
				Key key = (Key) obj2;
				Composer composer = (Composer) obj3;
				int flags = (Integer) obj4;
				rowScope.getClass();
				key.getClass();

				// When bits 0x30 are clear, the key's change state is unknown, so the composer is
				// asked: 32 means changed, 16 means unchanged.
				if ((flags & 0x30) == 0) {
					flags |= ((ComposerImpl) composer).changed(key) ? 32 : defaultFlags;
				}

				// The body runs unless bits 0x91 read exactly 144. For example, flags 16 gives 16
				// & 0x91 = 16, so it runs.
				boolean isSkipping = (flags & 0x91) != 144;
				int conditionSpec = flags & 1;
				ComposerImpl composerImpl1 = (ComposerImpl) composer;
				if (composerImpl1.shouldExecute(conditionSpec, isSkipping)) {
					ComposeKey composeKey1 = ComposableCache.DEFAULT_KEY;
					NodeChain pair = Modifiers.fillWidth(modifier, 1.0f);
					Alignment.INSTANCE.getClass();
					AlignmentTypes.Horizontal horizontal = AlignmentDefaults.HORIZONTAL;

					ProgressDimensHolder.INSTANCE.getClass();
					// A key change seen above also forces a new callback, even when the string is
					// unchanged.
					boolean needsInvalidation = (flags & 0x70) == 32;
					boolean changed1 = composerImpl1.changed(string) | needsInvalidation;
					Object rememberedCallback1 = composerImpl1.rememberedValue();

					if (changed1 || rememberedCallback1 == emptyMarker) {
						LambdaCapture capture = new LambdaCapture(14);
						rememberedCallback1 = capture;
						capture.capturedFirst = key;
						capture.capturedSecond = string;

						VarHandle.storeStoreFence();
						composerImpl1.updateRememberedValue(rememberedCallback1);
					}

					// The key's change bits at 0x70 are shifted into 0x380 for the callee. For
					// example, 32 << 3 = 256.
					ActionButtonKt.ActionButton(pair, columnScopeHolder, key, null, horizontal, null, false, null, null, null, null, (ValueCallback) rememberedCallback1, composerImpl1, (flags << 3 & 0x380) | 0x30036, 6, 6616);
				} else {
					// Nothing is emitted when skipping, so the group is closed to keep the slot
					// table aligned.
					composerImpl1.skipToGroupEnd();
				}

				return result;
			case 2:
				ActionPair actionPair = (ActionPair) this.capturedFirst;
				ThunkFunction onClose = (ThunkFunction) this.capturedSecond;
				Scope scope = (Scope) obj;
				int index = (Integer) obj2;
				Composer composer2 = (Composer) obj3;
				((Integer) obj4).getClass();
				scope.getClass();
				ComposeKey composeKey2 = ComposableCache.DEFAULT_KEY;
				// Index 0 shows the live response, and index n shows responseHistory[n - 1]. For
				// example, with a history size of 2, index 2 shows element 1.
				if (index == 0) {
					ComposerImpl composerImpl2 = (ComposerImpl) composer2;
					composerImpl2.startReplaceGroup(610483665);
					ActionPair actionPair2 = actionPair;
					// The response state is expected to be non-null here; getClass fails fast
					// otherwise.
					Object response = actionPair2.responseState.getValue();
					response.getClass();

					ThunkFunction onClose2 = onClose;
					ResponseViewsKt.SocketResponseView((SocketExecutionResponse) response, onClose2, composerImpl2, 0);
					composerImpl2.endReplaceGroup(false);
				} else {
					ComposerImpl composerImpl2;
					composerImpl2 = (ComposerImpl) composer2;
					int size = index - 1;

					ActionPair actionPair3 = actionPair;
					if (index <= actionPair3.responseHistory.size()) {
						composerImpl2.startReplaceGroup(610642478);
						ResponseViewsKt.SocketResponseView((SocketExecutionResponse) actionPair3.responseHistory.get(size), onClose, composerImpl2, 0);
					} else {
						composerImpl2.startReplaceGroup(602934886);
					}

					composerImpl2.endReplaceGroup(false);
				}

				return result;
			case 3:
				ColumnScopeHolder columnScopeHolder2 = (ColumnScopeHolder) this.capturedFirst;
				ActionType actionType3 = (ActionType) this.capturedSecond;
				RowScope rowScope2 = (RowScope) obj;
				Key key3 = (Key) obj2;
				Composer composer3 = (Composer) obj3;
				int flags2 = (Integer) obj4;
				rowScope2.getClass();
				key3.getClass();

				if ((flags2 & 0x30) == 0) {
					flags2 |= ((ComposerImpl) composer3).changed(key3) ? 32 : defaultFlags;
				}

				// Same skip test as in case 1, but written as a ternary on the shared true value.
				boolean isSkipping2 = (flags2 & 0x91) == 144 ? false : trueValue;
				int conditionSpec2 = flags2 & 1;
				ComposerImpl composerImpl3 = (ComposerImpl) composer3;
				if (composerImpl3.shouldExecute(conditionSpec2, isSkipping2)) {
					ComposeKey composeKey3 = ComposableCache.DEFAULT_KEY;
					NodeChain pair2 = Modifiers.fillWidth(modifier, 1.0f);
					Alignment.INSTANCE.getClass();
					AlignmentTypes.Horizontal horizontal2 = AlignmentDefaults.HORIZONTAL;

					ArrangementValue arrangement = FlowArrangement.DEFAULT;
					Easing easing = EasingDefaults.DEFAULT;
					WeightModifier weight = FlowArrangement.createWeight(12.0f);

					ProgressDimensHolder.INSTANCE.getClass();
					boolean changed2 = composerImpl3.changed(actionType3);
					Object rememberedCallback3 = composerImpl3.rememberedValue();

					if (changed2 || rememberedCallback3 == emptyMarker) {
						ConfigLambda lambda = new ConfigLambda(0);
						rememberedCallback3 = lambda;
						lambda.capturedFirst = actionType3;

						VarHandle.storeStoreFence();
						composerImpl3.updateRememberedValue(rememberedCallback3);
					}

					ActionButtonKt.ActionButton(pair2, columnScopeHolder2, key3, weight, horizontal2, null, false, null, null, null, null, (ValueCallback) rememberedCallback3, composerImpl3, (flags2 << 3 & 0x380) | 0x36036, 6, 6600);
				} else {
					composerImpl3.skipToGroupEnd();
				}

				return result;
			case 4:
				ProfileManager profileManager = (ProfileManager) this.capturedFirst;
				ValueCallback valueCallback = (ValueCallback) this.capturedSecond;
				ColumnScope columnScope = (ColumnScope) obj;
				int profileIndex = (Integer) obj2;
				Composer composer4 = (Composer) obj3;
				int flags3 = (Integer) obj4;
				columnScope.getClass();

				// Here the change bits come from the Int index itself rather than from a key
				// object.
				if ((flags3 & 0x30) == 0) {
					flags3 |= composer4.changed(profileIndex) ? 32 : defaultFlags;
				}

				boolean isSkipping3 = (flags3 & 0x91) != 144;
				int conditionSpec3 = flags3 & 1;
				ComposerImpl composerImpl4 = (ComposerImpl) composer4;
				if (composerImpl4.shouldExecute(conditionSpec3, isSkipping3)) {
					ComposeKey composeKey4 = ComposableCache.DEFAULT_KEY;
					// profileIndex must lie within profiles, or get throws.
					Profile profile = (Profile) profileManager.profiles.get(profileIndex);
					String name = profile.getName();
					name.getClass();
					Profile profile2 = (Profile) profileManager.selectedProfile.getValue();

					// The item is marked selected only when a selection exists and its id matches.
					// A null selection leaves every item unselected.
					if (profile2 != null) {
						// This overwrites the shared trueValue local; it is only read by
						// SelectableItem below.
						trueValue = profile.getId() == profile2.getId();
					} else {
						trueValue = false;
					}

					// Both checks are evaluated before combining so that each one records its slot
					// in the composer.
					boolean needsInvalidation2 = composerImpl4.changed(valueCallback);
					boolean needsInvalidation3 = composerImpl4.changedInstance(profile);
					boolean changed3 = needsInvalidation2 | needsInvalidation3;
					Object rememberedCallback4 = composerImpl4.rememberedValue();

					if (changed3 || rememberedCallback4 == emptyMarker) {
						DispatchingLambda lambda3 = new DispatchingLambda(3);
						rememberedCallback4 = lambda3;
						lambda3.capturedFirst = valueCallback;
						lambda3.capturedSecond = profile;

						VarHandle.storeStoreFence();
						composerImpl4.updateRememberedValue(rememberedCallback4);
					}

					ComposeImageHelper.SelectableItem(name, trueValue, (ValueCallback) rememberedCallback4, composerImpl4, 0);
				} else {
					composerImpl4.skipToGroupEnd();
				}

				return result;
			default:
				LongValueBundle longValueBundle = (LongValueBundle) this.capturedFirst;
				Callbacks callbacks = (Callbacks) this.capturedSecond;
				boolean booleanValue = ((Boolean) obj).booleanValue();
				boolean booleanValue2 = ((Boolean) obj2).booleanValue();
				Composer composer5 = (Composer) obj3;
				int flags4 = (Integer) obj4;
				ComposerImpl composerImpl5 = (ComposerImpl) composer5;
				composerImpl5.startReplaceGroup(2096291667);
				ComposeKey composeKey = ComposableCache.DEFAULT_KEY;
				// Only the low bits 0x7e of the incoming flags, covering the two Boolean
				// arguments, are passed on.
				MutableValueState mutableValueState = StateFactory.create(booleanValue, booleanValue2, longValueBundle.primaryValue, longValueBundle.secondaryValue, longValueBundle.tertiaryValue, longValueBundle.quaternaryValue, ProgressDimens.current(composerImpl5), composerImpl5, flags4 & 0x7e);
				boolean changed4 = composerImpl5.changed(mutableValueState);
				Object valueCallbackImpl = composerImpl5.rememberedValue();
				// The state wrapper is rebuilt only when the state instance changes or on first
				// composition.
				if (changed4 || valueCallbackImpl == emptyMarker) {
					valueCallbackImpl = new ValueCallbackImpl(mutableValueState);
					composerImpl5.updateRememberedValue(valueCallbackImpl);
				}
				ValueCallbackImpl valueCallbackImpl2 = (ValueCallbackImpl) valueCallbackImpl;
				NodeChain pair3 = StateRestorer.restore(ModifierCompanion.INSTANCE, valueCallbackImpl2, callbacks, null, composerImpl5, 518, 8);
				composerImpl5.endReplaceGroup(false);
				// Unlike the other cases, this one returns the built modifier chain rather than
				// Unit.
				return pair3;
		}
	}
}
