/*
 * Draws a busy indicator as a composable. drawIndicator merges change flags for its four arguments
 * and uses defaultAnimationSpec when the caller leaves the spec out. It then emits a box layout
 * node that hosts content. Without a spec, the box takes the caller's modifier as it is. With a
 * spec, a remembered float state is passed to a remembered effect and to a graphics-layer block
 * that wraps the modifier. A null content emits only an empty group. At the end, a restart block
 * that captures the original arguments is stored so the call can be run again.
 */
package app.core;

import java.lang.invoke.VarHandle;

public abstract class LoadingAnimation {
    public static final ProviderHolder defaultProvider =
            ComposeUtils.createCoroutineHolder(new ProviderFactory(2));
    /**
     * Used in place of animationSpec when bit 4 of the defaults mask i2 is set.
     */
    public static final FloatAnimationSpec defaultAnimationSpec =
            VibrationFactory.create(0.0f, 400.0f, null, 5);

    /**
     * i holds change flags in three-bit slots: bits 1–3 for busyIndicator, 4–6 for modifier, 7–9
     * for animationSpec and 10–12 for content. i2 is the defaults mask, and its bit 4 means
     * animationSpec was not supplied.
     */
    public static final void drawIndicator(
            final ActionType busyIndicator,
            final NodeChain modifier,
            AnimationSpec animationSpec,
            final Function3 content,
            ComposableOwner composer,
            int i,
            int i2) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-681306460);
        Applier applier = composerImpl.applier;
        Integer contentChanged = 6;
        int i3 = i;
        int i5 = i2;
        // When a slot's low two bits are both clear, the caller left the state unknown. The
        // composer is then asked, and 4 is recorded for changed or 2 for unchanged. The later
        // slots use the same scheme shifted by three bits (32/16, 256/128, 2048/1024).
        if ((i3 & 6) == 0) {
            i3 |= composerImpl.changed(busyIndicator) ? 4 : 2;
        }
        if ((i3 & 48) == 0) {
            i3 |= composerImpl.changedInstance(modifier) ? 32 : 16;
        }
        if ((i3 & 384) == 0) {
            // A defaulted animationSpec is always recorded as unchanged (128), because the
            // caller's value is not the one used.
            i3 |= (i5 & 4) == 0 && composerImpl.changed(animationSpec)
                    ? 256
                    : 128;
        }
        if ((i3 & 3072) == 0) {
            i3 |= composerImpl.changed(content) ? 2048 : 1024;
        }
        // 1171 keeps bit 0 plus the unchanged bit of every slot. A result of exactly 1170 means
        // all four arguments are unchanged and bit 0 is clear, and only then may the body be
        // skipped.
        if (composerImpl.shouldExecute(i3 & 1, (i3 & 1171) != 1170)) {
            composerImpl.startDefaults();
            // Bit 0 of i with valid defaults means the defaults were already computed, so that
            // block is skipped. On either path, a defaulted animationSpec has bits 7–9 cleared by
            // -897, which is ~896.
            if (((i & 1) != 0) && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((i5 & 4) != 0) {
                    i3 &= -897;
                }
            } else if ((i5 & 4) != 0) {
                i3 &= -897;
                animationSpec = defaultAnimationSpec;
            }
            composerImpl.endDefaults();
            ComposeKey compositeKey = ComposableCache.EMPTY_KEY;
            // Null content gets an empty replaceable group and no node.
            if (content == null) {
                composerImpl.startReplaceableGroup(1214996263);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(1214996264);
                ScopeDefaults defaultsInstance = ScopeDefaults.INSTANCE;
                // No animation state is kept on this path, and the box receives the caller's
                // modifier unchanged.
                if (animationSpec == null) {
                    composerImpl.startReplaceableGroup(1459512999);
                    AlignmentDefaults.INSTANCE.getClass();
                    MeasurePolicy measurePolicy = BoxLayouts.boxMeasurePolicy(Alignments.DEFAULT, false);
                    int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
                    Density externalDensity = composerImpl.currentCompositionLocalMap();
                    NodeChain materialized =
                            ComposedModifiers.materialize(
                                    composerImpl,
                                    modifier
                            );
                    ComposeNodeRef.companion.getClass();
                    DefaultProvider updateNode = ComposeNodeSetters.constructorBlock;
                    // A node cannot be created without an applier; the helper is called to throw,
                    // and throw null ends the branch.
                    if (applier == null) {
                        ArrayIterators.throwMissingApplier();
                        throw null;
                    }
                    composerImpl.startNode();
                    // While inserting, a new node is made with the constructor block; otherwise
                    // the node already at this position is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(updateNode);
                    } else {
                        composerImpl.useNode();
                    }
                    // The node receives the measure policy, local map, key hash, layout direction
                    // and materialized modifier in that order.
                    WorkResults.set(
                            measurePolicy,
                            ComposeNodeSetters.measurePolicyBlock,
                            composerImpl
                    );
                    WorkResults.set(
                            externalDensity,
                            ComposeNodeSetters.densityBlock,
                            composerImpl
                    );
                    WorkResults.setInt(
                            composerImpl,
                            hashCode,
                            ComposeNodeSetters.compositeKeyHashBlock
                    );
                    WorkResults.setValue(
                            composerImpl,
                            ComposeNodeSetters.layoutDirectionBlock
                    );
                    WorkResults.set(
                            materialized,
                            ComposeNodeSetters.modifierBlock,
                            composerImpl
                    );
                    content.invoke(defaultsInstance, composerImpl, contentChanged);
                    // endGroup(true) closes the node, and the next call closes the replaceable
                    // group of this branch.
                    composerImpl.endGroup(true);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceableGroup(1459700115);
                    Object state = composerImpl.rememberedValue();
                    EmptyValue empty = ComposeEmptyKeyHolder.EMPTY;
                    // The float state starts at 0.0 and is created only on the first pass; later
                    // passes reuse it.
                    if (state == empty) {
                        state = new FloatCache(0.0f);
                        composerImpl.updateRememberedValue(state);
                    }
                    MutableFloatStateImpl animationAlpha = (MutableFloatStateImpl) state;
                    // (i3 & 14) == 4 holds when busyIndicator was reported changed. Either that or
                    // a changed spec rebuilds the effect block, so an unchanged indicator and spec
                    // reuse the remembered block.
                    boolean changed = (i3 & 14) == 4 | composerImpl.changed(animationSpec);
                    Object objRememberedValue = composerImpl.rememberedValue();
                    if (changed || objRememberedValue == empty) {
                        objRememberedValue = new IndicatorEffect(
                                busyIndicator,
                                animationAlpha,
                                animationSpec,
                                null,
                                0
                        );
                        composerImpl.updateRememberedValue(objRememberedValue);
                    }
                    // busyIndicator is passed as the effect's key, together with the remembered
                    // block that drives animationAlpha.
                    EffectHelper.runEffect(
                            busyIndicator,
                            (Function2) objRememberedValue,
                            composerImpl
                    );
                    Object actionHandler = composerImpl.rememberedValue();
                    // The handler that captures animationAlpha is created once. The fence orders
                    // the capturedValue write before the handler is published through the
                    // remembered slot.
                    if (actionHandler == empty) {
                        ActionHandler actionHandler2 = new ActionHandler(26);
                        actionHandler = actionHandler2;
                        actionHandler2.capturedValue = animationAlpha;
                        VarHandle.storeStoreFence();
                        composerImpl.updateRememberedValue(actionHandler);
                    }
                    // This branch gives the box the modifier wrapped with that handler, instead of
                    // the bare modifier used in the other branch.
                    NodeChain modifierGraphicsLayer =
                            GraphicsLayerKt.applyModifier(modifier, (Function1) actionHandler);
                    AlignmentDefaults.INSTANCE.getClass();
                    MeasurePolicy measurePolicy = BoxLayouts.boxMeasurePolicy(Alignments.DEFAULT, false);
                    int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
                    Density externalDensity = composerImpl.currentCompositionLocalMap();
                    NodeChain materialized =
                            ComposedModifiers.materialize(
                                    composerImpl,
                                    modifierGraphicsLayer
                            );
                    ComposeNodeRef.companion.getClass();
                    DefaultProvider updateNode = ComposeNodeSetters.constructorBlock;
                    if (applier == null) {
                        ArrayIterators.throwMissingApplier();
                        throw null;
                    }
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(updateNode);
                    } else {
                        composerImpl.useNode();
                    }
                    WorkResults.set(
                            measurePolicy,
                            ComposeNodeSetters.measurePolicyBlock,
                            composerImpl
                    );
                    WorkResults.set(
                            externalDensity,
                            ComposeNodeSetters.densityBlock,
                            composerImpl
                    );
                    WorkResults.setInt(
                            composerImpl,
                            hashCode,
                            ComposeNodeSetters.compositeKeyHashBlock
                    );
                    WorkResults.setValue(
                            composerImpl,
                            ComposeNodeSetters.layoutDirectionBlock
                    );
                    WorkResults.set(
                            materialized,
                            ComposeNodeSetters.modifierBlock,
                            composerImpl
                    );
                    content.invoke(defaultsInstance, composerImpl, contentChanged);

                    composerImpl.endGroup(true);
                    composerImpl.endGroup(false);
                }

                // Closes the replaceable group opened for non-null content.
                composerImpl.endGroup(false);
            }
        } else {
            // With all arguments unchanged, the group is skipped and the earlier output stays.
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scopeUpdateScope = composerImpl.endRestartGroup();
        // A null scope means no restart is needed. Otherwise the block stores the original i and
        // i2, not the merged i3, so a rerun computes its flags afresh.
        if (scopeUpdateScope != null) {
            final UpdateBlock block = new UpdateBlock(1);
            block.actionType = busyIndicator;
            block.modifier = modifier;
            block.animationSpec = animationSpec;
            block.content = content;
            block.changed = i;
            block.defaults = i2;
            VarHandle.storeStoreFence();
            scopeUpdateScope.updateBlock = block;
        }
    }
}
