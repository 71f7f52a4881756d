/*
 * Draws two result screens with the composer's restartable-group protocol. Each function opens a
 * restart group, merges the caller's change bits with its own, and then either runs its body or
 * skips it. At the end it hands the restart scope a block that holds its arguments.
 * SocketResponseView keeps scroll, coroutine-scope and gesture state across recompositions and
 * places them in a card, together with whether the response code is 0. ResultFeedbackView draws a
 * full-size box whose layer follows an animated indicator. It shows a status text and a finish
 * button while action.response is null, and a result list once the response is set.
 */
package app.core;

import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;

import java.lang.invoke.VarHandle;

public abstract class ResponseViewsKt {

    public static final void SocketResponseView(SocketExecutionResponse response, ThunkFunction onClose, Composer composer, int $changed) {
        // getClass on either argument throws a NullPointerException when it is null, before any
        // composer work starts.
        response.getClass();
        onClose.getClass();

        ComposerImpl composer2 = (ComposerImpl) composer;
        // The fixed key identifies this function's group, so the composer matches it with the same
        // group on later passes.
        composer2.startRestartGroup(1183295347);

        int change = $changed;
        // Each argument gets two bits, set when it changed and clear when it did not; with
        // $changed 0, a changed response and an unchanged onClose give 4|0x10 = 0x14.
        change |= composer2.changed(response) ? 4 : 2;
        change |= composer2.changed(onClose) ? 0x20 : 0x10;

        // The body runs unless (change & 0x13) equals 0x12, meaning neither argument changed: 0x14
        // & 0x13 = 0x10 runs it, while 2|0x10 = 0x12 lets the composer skip; bit 1 is passed on
        // separately.
        if (composer2.shouldExecute(change & 1, (change & 0x13) != 0x12)) {
            // remembered scroll state
            MutableIntHolder scrollState;
            {
                ComposeKey key = ComposableCache.key;
                // rememberedValue returns the empty marker on the first pass, and the new value
                // stored here is returned on later passes; the remembered values are read in a
                // fixed order, so moving or skipping one would hand a slot to the wrong reader.
                Object val = composer2.rememberedValue();
                ComposeEmptyMarker markerInstance = ComposeEmptyKeyHolder.empty;
                if (val == markerInstance) {
                    val = new MutableIntHolder(0, 0, 2, null);
                    composer2.updateRememberedValue(val);
                }
                scrollState = (MutableIntHolder) val;
            }

            // remembered coroutine scope
            CoroutineScopeHolder coroutineScope;
            {
                Object val = composer2.rememberedValue();
                ComposeEmptyMarker markerInstance = ComposeEmptyKeyHolder.empty;
                if (val == markerInstance) {
                    val = Effects.rememberCoroutineScope(composer2);
                    composer2.updateRememberedValue(val);
                }
                coroutineScope = (CoroutineScopeHolder) val;
            }

            LocalizedStrings localization;
            {
                Localization.instance.getClass();
                LocalizationAccessor accessor = Localization.accessor;
                // Resolves the localized strings through the composer on every pass rather than
                // remembering them.
                localization = SqlHelper.resolveStrings(accessor, composer2);
            }

            // remembered gesture state
            GestureState gestureState;
            {
                Object val = composer2.rememberedValue();
                ComposeEmptyMarker markerInstance = ComposeEmptyKeyHolder.empty;
                if (val == markerInstance) {
                    val = new GestureState();
                    composer2.updateRememberedValue(val);
                }
                gestureState = (GestureState) val;
            }

            Integer code = response.getResponseCode();
            // Only a non-null code equal to 0 counts as success; a null code is treated as a
            // failure.
            boolean isSuccess = code != null && code == 0;

            // Card content
            ScrollFinishContent cardBlock = new ScrollFinishContent();
            cardBlock.handler = onClose;
            cardBlock.list = localization;
            cardBlock.scrollState = scrollState;
            cardBlock.modifier = coroutineScope;
            cardBlock.scrollBehavior = gestureState;
            // Orders the field stores before the block is handed to the composable wrapper.
            VarHandle.storeStoreFence();

            ComposableBlock cardContent = Launcher.composableLambda(53803308, cardBlock, composer2);

            CardPreset preset = CardPresets.standard;
            // Outer padding of 20, 5, 20 and 20 around the card.
            final PaddingValues paddingOuter = ArrayIterators.padding(20f, 5f, 20f, 20f);

            ResultLambda resultLambda = new ResultLambda(1);
            resultLambda.counter = scrollState;
            resultLambda.response = response;
            resultLambda.success = isSuccess;
            VarHandle.storeStoreFence();

            ComposableBlock finalContent = Launcher.composableLambda(1600787504, resultLambda, composer2);

            // The remembered scroll state is passed both to the card and to the blocks built
            // above, so they all share one instance.
            Card.create(scrollState, cardContent, null, paddingOuter, null, 0.0f, null, finalContent, composer2, 100663350, 244);
        } else {
            // Reached only when the composer allows skipping; the previous output of the group is
            // kept.
            composer2.skipToGroupEnd();
        }

        // A null scope means nothing needs to be recorded; otherwise the block keeps response and
        // onClose for the scope to use again.
        ScopeUpdate scope = composer2.endRestartGroup();
        if (scope != null) {
            RestartLambda lambda = new RestartLambda(4);
            lambda.response = response;
            lambda.onDone = onClose;
            VarHandle.storeStoreFence();
            scope.updater = lambda;
        }
    }


    /**
     * Unlike SocketResponseView, this function fills in an argument's change bits only when the
     * caller left them at zero, and it hands the original $changed to its restart block.
     */
    public static final void ResultFeedbackView(final ActionPair action, final ThunkFunction onClose, Composer composer, final int $changed) {
        action.getClass();
        // Read right after the null check on action, and used later for both the message and its
        // color.
        MutableFlag loading = action.loading;
        onClose.getClass();

        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(-1154410223);

        Applier applier = composer2.applier;

        int change = $changed;
        // Bits already set by the caller win; with zero bits, a changed action adds 0x4 and an
        // unchanged one adds 0x2.
        if ((change & 0x6) == 0) {
            change |= composer2.changed(action) ? 0x4 : 0x2;
        }
        if ((change & 0x30) == 0) {
            change |= composer2.changed(onClose) ? 0x20 : 0x10;
        }

        if (composer2.shouldExecute(change & 0x1, (change & 0x13) != 0x12)) {
            ComposeKey key = ComposableCache.key;
            Object indicatorVal = composer2.rememberedValue();
            ComposeEmptyMarker empty = ComposeEmptyKeyHolder.empty;
            if (indicatorVal == empty) {
                // The indicator starts at 0 on the first pass and keeps its state across
                // recompositions.
                indicatorVal = new IntStateHolder(0);
                composer2.updateRememberedValue(indicatorVal);
            }
            IntState indicatorState = (IntState) indicatorVal;

            // Animates the remembered int value, so the layer below follows the indicator smoothly
            // rather than jumping.
            AnimatedState indicator = Animations.animateAsState(indicatorState.getIntValue(), Tweens.tween(500, 2, Easings.standard), "errorSuccessIndicator", composer2, 3072, 20);

            boolean actionChanged = composer2.changed(action);
            Object callbackVal = composer2.rememberedValue();
            // The callback is rebuilt whenever action changes, so the list state is always given a
            // callback bound to the current action.
            if (actionChanged || callbackVal == empty) {
                ActionCallback callback = new ActionCallback(8);
                callbackVal = callback;
                callback.action = action;
                VarHandle.storeStoreFence();
                composer2.updateRememberedValue(callbackVal);
            }
            ResultListState listState = ResultListStates.remember(0, (ThunkFunction) callbackVal, composer2, 0, 3);

            ItemSource items = action.items;
            Object effectVal = composer2.rememberedValue();
            // The effect block is built once around indicatorState, the same state the animation
            // above reads.
            if (effectVal == empty) {
                effectVal = new ItemLambda(indicatorState, null, 0);
                composer2.updateRememberedValue(effectVal);
            }
            Effects.launchEffect(items, (Function2) effectVal, composer2);

            Object scopeVal = composer2.rememberedValue();
            if (scopeVal == empty) {
                scopeVal = Effects.rememberCoroutineScope(composer2);
                composer2.updateRememberedValue(scopeVal);
            }
            CoroutineScopeHolder coroutineScope = (CoroutineScopeHolder) scopeVal;

            Localization.instance.getClass();
            LocalizedStrings localization = SqlHelper.resolveStrings(Localization.accessor, composer2);

            Object gestureVal = composer2.rememberedValue();
            if (gestureVal == empty) {
                gestureVal = new GestureState();
                composer2.updateRememberedValue(gestureVal);
            }
            GestureState gestureState = (GestureState) gestureVal;

            Modifier background = Modifiers.background(SizeModifiers.FILL_ALL, Palette.BACKDROP, Modifiers.RECT_SHAPE);
            boolean indicatorChanged = composer2.changedInstance(indicator);
            Object layerVal = composer2.rememberedValue();
            // The layer block is rebuilt when the animated state instance changes, so the layer
            // always reads the current animation.
            if (indicatorChanged || layerVal == empty) {
                IndicatorLambda layerBlock = new IndicatorLambda(1);
                layerVal = layerBlock;
                layerBlock.state = indicator;
                VarHandle.storeStoreFence();
                composer2.updateRememberedValue(layerVal);
            }
            Modifier boxModifier = LayerModifiers.withLayer(background, (Function1) layerVal);

            // outer box node
            AlignmentDefaults.instance.getClass();
            MeasurePolicy boxPolicy = Boxes.measurePolicy(Alignments.BOX_ALIGNMENT, false);
            int keyHash = Long.hashCode(composer2.compositeKeyHash);
            LocalsMap locals = composer2.currentLocals();
            Modifier materialized = Modifiers.materialize(composer2, boxModifier);
            NodeFactories.instance.getClass();
            NodeFactory constructor = NodeSetters.CONSTRUCTOR;
            // Without an applier no node can be emitted; the helper reports this, and the throw
            // null that follows raises a NullPointerException if control ever returns.
            if (applier == null) {
                ArrayIterators.throwInvalidApplier();
                throw null;
            }
            composer2.startNode();
            // inserting is true when this node is composed for the first time, so it is created
            // then and reused on later passes.
            if (composer2.inserting) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            // The setters run on both created and reused nodes, so a reused node picks up the
            // current policy, locals, key hash and modifier.
            NodeSetter setPolicy = NodeSetters.SET_MEASURE_POLICY;
            ComposeOps.set(boxPolicy, setPolicy, composer2);
            NodeSetter setLocals = NodeSetters.SET_LOCALS;
            ComposeOps.set(locals, setLocals, composer2);
            Integer keyHashBox = keyHash;
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            ComposeOps.set(keyHashBox, setKeyHash, composer2);
            NodeCallback onAttach = NodeSetters.ON_ATTACH;
            ComposeOps.run(composer2, onAttach);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            ComposeOps.set(materialized, setModifier, composer2);

            // With no response yet, the status column and finish button are shown; once a response
            // exists, the result list replaces them.
            if (action.response.getValue() == null) {
                // no response yet: status text and finish button
                composer2.startReplaceGroup(-1077397651);
                Alignment contentAlignment = Alignments.CONTENT_ALIGNMENT;
                BoxScope boxScope = BoxScope.INSTANCE;
                ModifierRoot root = ModifierRoot.INSTANCE;
                Modifier columnModifier = ArrayIterators.paddingEach(boxScope.align(root, contentAlignment), 20.0F, 5.0F, 20.0F, 40.0F);
                Alignment.Horizontal columnAlignment = Alignments.COLUMN_ALIGNMENT;
                ColumnMeasurePolicy columnPolicy = Columns.measurePolicy(Arrangements.spacedBy(14.0F), columnAlignment, composer2, 54);
                int columnKeyHash = Long.hashCode(composer2.compositeKeyHash);
                LocalsMap columnLocals = composer2.currentLocals();
                Modifier columnMaterialized = Modifiers.materialize(composer2, columnModifier);
                composer2.startNode();
                if (composer2.inserting) {
                    composer2.createNode(constructor);
                } else {
                    composer2.useNode();
                }
                ComposeOps.set(columnPolicy, setPolicy, composer2);
                ComposeOps.set(columnLocals, setLocals, composer2);
                ComposeOps.set(columnKeyHash, setKeyHash, composer2);
                ComposeOps.run(composer2, onAttach);
                ComposeOps.set(columnMaterialized, setModifier, composer2);
                // A zero-size first child of the spaced column, placed before the status text.
                Boxes.spacer(SizeModifiers.size(root, 0.0F), composer2, 6);
                String message;
                // A true loading flag picks the no-response message and color; false picks the
                // waiting message and color.
                if ((Boolean) loading.getValue()) {
                    composer2.startReplaceGroup(-1055199852);
                    message = TextResources.stringResource(StringRes.main_add_noResponse, composer2);
                } else {
                    composer2.startReplaceGroup(-1055198244);
                    message = TextResources.stringResource(StringRes.main_add_waitingForResponse, composer2);
                }
                // Closes the replace group opened by whichever message branch ran.
                composer2.end(false);
                TextAlignments.Companion.getClass();
                int textAlign = TextAlignments.DEFAULT_ALIGN;
                long fontSize = ParcelReader.toSp(14);
                TextWeight.Companion.getClass();
                TextWeight weight = TextWeight.STRONG;
                Texts.show(message, null, ((Boolean) loading.getValue()).booleanValue() ? Palette.NO_RESPONSE : Palette.WAITING, fontSize, null, weight, 0L, TextAlignments.valueOf(textAlign), 0L,
                        0, false, 0, 0, null, null, composer2, 199680, 0, 130514);
                // Closes the column node opened above.
                composer2.end(true);

                boolean actionChanged2 = composer2.changed(action);
                // 0x20 in these bits means onClose was marked changed, so onCloseBits == 32
                // detects that case.
                int onCloseBits = change & 0x70;
                // == binds tighter than |, so this is actionChanged2 | (onCloseBits == 32), true
                // when either argument changed.
                boolean dismissChanged = actionChanged2 | onCloseBits == 32;
                Object dismissVal = composer2.rememberedValue();
                if (dismissChanged || dismissVal == empty) {
                    // The dismiss block holds both action and onClose, so it is rebuilt when
                    // either changes.
                    ActionDismissLambda dismiss = new ActionDismissLambda(15);
                    dismissVal = dismiss;
                    dismiss.action = action;
                    dismiss.onClose = onClose;
                    VarHandle.storeStoreFence();
                    composer2.updateRememberedValue(dismissVal);
                }
                ThunkFunction onClick = (ThunkFunction) dismissVal;
                Modifier buttonModifier = ArrayIterators.paddingAll(boxScope.align(root, Alignments.BUTTON_ALIGNMENT), 2.0F);
                boolean scopeChanged = composer2.changed(coroutineScope);
                Object gestureActionVal = composer2.rememberedValue();
                // Rebuilt only when the coroutine scope changes; gestureState is remembered, so it
                // stays the same instance.
                if (scopeChanged || gestureActionVal == empty) {
                    ScopeGestureLambda gestureAction = new ScopeGestureLambda(1);
                    gestureActionVal = gestureAction;
                    gestureAction.scope = coroutineScope;
                    gestureAction.gestureState = gestureState;
                    VarHandle.storeStoreFence();
                    composer2.updateRememberedValue(gestureActionVal);
                }
                ThunkFunction onGesture = (ThunkFunction) gestureActionVal;
                boolean finishChanged = composer2.changed(action) | onCloseBits == 32;
                Object finishVal = composer2.rememberedValue();
                if (finishChanged || finishVal == empty) {
                    finishVal = new FinishLambda(action, onClose, null, 1);
                    composer2.updateRememberedValue(finishVal);
                }
                // Attaches the "finish" gesture to the button, with onGesture and the finish block
                // as its two handlers.
                Modifier gestureModifier = Launcher.withGesture(buttonModifier, localization, "finish", onGesture, (Function1) finishVal);
                ButtonContentLambda buttonContent = new ButtonContentLambda(1);
                buttonContent.strings = localization;
                buttonContent.gestureState = gestureState;
                VarHandle.storeStoreFence();
                // onClick is the dismiss block, while the gesture modifier carries its own
                // handlers.
                Buttons.button(onClick, gestureModifier, 0.0F, false, null, Launcher.composableLambda(-1417718659, buttonContent, composer2), composer2, 12582912, 124);
                composer2.end(false);
            } else {
                // response present: result list
                composer2.startReplaceGroup(-1075394524);
                ComposableBlock header;
                // With no results, no header is passed to the list.
                if (action.results.isEmpty()) {
                    // An empty group is still opened and closed here, so both header branches
                    // leave a balanced group.
                    composer2.startReplaceGroup(-1075270369);
                    composer2.end(false);
                    header = null;
                } else {
                    composer2.startReplaceGroup(-1075215034);
                    ListHeaderLambda headerBlock = new ListHeaderLambda(5);
                    headerBlock.listState = listState;
                    VarHandle.storeStoreFence();
                    header = Launcher.composableLambda(-103697080, headerBlock, composer2);
                    composer2.end(false);
                }
                ListBodyLambda body = new ListBodyLambda(0);
                body.listState = listState;
                body.action = action;
                body.onClose = onClose;
                VarHandle.storeStoreFence();
                ComposeOps.showList(listState, null, header, Launcher.composableLambda(1227860001, body, composer2), composer2, ResultListState.STABILITY_FLAGS | 0x6000);
                composer2.end(false);
            }
            // Closes the outer box node in both branches.
            composer2.end(true);
        } else {
            composer2.skipToGroupEnd();
        }

        ScopeUpdate scope = composer2.endRestartGroup();
        if (scope != null) {
            // Keeps action, onClose and the caller's original $changed for the scope to use again.
            ResultBlock lambda = new ResultBlock(8);
            lambda.action = action;
            lambda.onDismiss = onClose;
            lambda.changed = $changed;
            VarHandle.storeStoreFence();
            scope.updater = lambda;
        }
    }
}
