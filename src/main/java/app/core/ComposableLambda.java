/*
 * One class stands in for five composable item bodies. invoke picks a body by kind and passes the
 * three captured args plus the four call arguments: a scope, an index or padding, the composer and
 * the changed flags. Each body fills in the index group of its changed flags, asks the composer
 * whether it may skip, remembers click lambdas keyed on their inputs and then emits its UI. Kinds
 * 0 and 2 render selectable rows, kind 1 a row of one or two toggles, kind 3 a boxed pager page
 * with a wrapping index, and every other kind a horizontally scrolling list.
 */
package app.core;

import de.ixvirex.rpdb.shared.models.Attribute;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;

/**
 * Four-argument composable lambda. The {@code kind} selects the body; the captures are
 * stored in {@code arg1..arg3} and read in invoke().
 */
public final class ComposableLambda implements Function4Like {
    /**
     * This field is fixed at construction; values 0–3 pick a body and any other value falls
     * through to the list body.
     */
    public final int kind;

    /**
     * These captures are assigned after construction and cast on each invoke to the types their
     * kind expects, so a mismatch throws ClassCastException.
     */
    public Object arg1;
    public Object arg2;
    public Object arg3;

    public ComposableLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(final Object columnScopeContext, final Object indexObj,
                         final Object composerObj, final Object changedObj) {
        // The second call argument is unboxed to an int index for kinds 0–3 but cast to Padding
        // for the default kind. The changed flags are always unboxed, so a null there throws.
        return switch (this.kind) {
            case 0 -> PlayerAttributeSwitchesItem((Attribute) this.arg1,
                (ProfileList) this.arg2,
                (Function1) this.arg3,
                (ItemScope) columnScopeContext, (int) indexObj,
                (ComposableOwner) composerObj, (int) changedObj);
            case 1 -> PlayerListStateList((String[]) this.arg1,
                (List) this.arg2,
                (ActionType) this.arg3,
                (ItemScope) columnScopeContext, (int) indexObj,
                (ComposableOwner) composerObj, (int) changedObj);
            case 2 -> PlayerAttributeSwitchesContent((List) this.arg1,
                (ActionType) this.arg2,
                (ArrayList) this.arg3,
                (ItemScope) columnScopeContext, (int) indexObj,
                (ComposableOwner) composerObj, (int) changedObj);
            case 3 -> AttributeTimeItem((PagerScope) this.arg1,
                (ComposableBlock) this.arg2,
                (LoopingPagerState) this.arg3,
                (ItemScope) columnScopeContext, (int) indexObj,
                (ComposableOwner) composerObj, (int) changedObj);
            default -> PlayerAttributeValueItem((ListScrollState) this.arg1,
                (ItemList) this.arg2, (Function1) this.arg3,
                (ConstraintsScope) columnScopeContext, (Padding) indexObj,
                (ComposableOwner) composerObj, (int) changedObj);
        };
    }

    // kind 0: selectable row for one attribute
    private static Object PlayerAttributeSwitchesItem(final Attribute selAttribute, final ProfileList attributes,
                                                      final Function1 onAttributeChanged,
                                                      final ItemScope scope, final int idx,
                                                      final ComposableOwner j, int i) {
        // getClass() serves as a null check on the scope.
        scope.getClass();
        // Bits 4–6 describe the index; when both are clear the composer compares idx and stores 32
        // if it changed, 16 if not.
        if ((i & 0b110000) == 0) {
            i |= j.changed(idx) ? 32 : 16;
        }
        // Skipping needs exactly 16 | 128 with bit 0 clear: i = 144 may skip, while i = 145 or 160
        // composes.
        final boolean shouldRun = (i & 0b10010001) != 0b10010000;
        final Composer hi = (Composer) j;
        if (hi.shouldCompose(i & 0b1, shouldRun)) {
            final ComposeKey composeKey = ComposableCache.composeKey;
            // A null selection passes null as the id to compare against the item's id.
            final boolean selected = SharedUtils.areEqual(selAttribute != null ? selAttribute.getId() : null,
                ((Attribute) attributes.get(idx)).getId());
            final NodeChain playerN = PlayerAreaComposables.fillMaxWidth(ModifierRoot.INSTANCE, 1.0F);
            // The remembered click is rebuilt when the callback instance changes or the index
            // group is exactly 32.
            final boolean invalid = hi.changedInstance(onAttributeChanged) | (i & 0b1110000) == 0b0100000;
            Object onClick = hi.rememberedValue();
            if (invalid || onClick == ComposeEmptyKeyHolder.EMPTY) {
                final ClickLambda o = new ClickLambda(1);
                onClick = o;
                o.arg1 = onAttributeChanged;
                o.arg2 = attributes;
                o.arg3 = idx;
                VarHandle.storeStoreFence();
                hi.updateRememberedValue(onClick);
            }
            final ActionType backAction = (ActionType) onClick;
            // The content lambda is created on each composition and goes through
            // ComposableLambdas.remember under a fixed key.
            final ItemContentLambda content = new ItemContentLambda(0);
            content.arg2 = attributes;
            content.arg1 = idx;
            VarHandle.storeStoreFence();
            SelectableRow.render(selected, backAction, playerN, null, null, null, null,
                ComposableLambdas.remember(1208578891, content, hi), hi,
                3456, 48, 2032);
        } else {
            hi.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // kind 1: row with one or two labelled toggles
    private static Object PlayerListStateList(final String[] entries, final List states,
                                              final ActionType onToggle,
                                              final ItemScope scope, final int idx,
                                              final ComposableOwner j, final int changed) {
        scope.getClass();
        // This is the same index check as the other kinds, written with the ternary inverted:
        // unchanged gives 16, changed gives 32.
        final int i = (changed & 0b110000) == 0 ? changed | (!j.changed(idx) ? 16 : 32) : changed;
        final boolean shouldRun = (i & 0b10010001) != 0b10010000;
        final Composer hi = (Composer) j;
        if (hi.shouldCompose(i & 0b1, shouldRun)) {
            final ComposeKey composeKey = ComposableCache.composeKey;
            final ComposeEmptyMarker groupNode = Arrangements.rowArrangement;
            final NodeChain playerN = PlayerAreaComposables.fillMaxWidth(ModifierRoot.INSTANCE, 1.0F);
            AlignmentCompanion.INSTANCE.getClass();
            // The row's measure policy, composite key hash, locals and materialized modifier are
            // gathered first, because the node setters below apply them to the emitted layout
            // node.
            final RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(groupNode, Alignments.rowVertical, hi, 6);
            final int keyHash = Long.hashCode(hi.compoundKeyHash);
            final LocalMap localMap = hi.currentLocalMap();
            final NodeChain materialized = ModifierHelpers.materializeModifier(hi, playerN);
            UiNodeFactory.COMPANION.getClass();
            final NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
            // An applier is required before a node can be emitted. invalidApplier runs first, and
            // throw null ends the path with a NullPointerException if it returns.
            if (hi.applier == null) {
                LayoutHelpers.invalidApplier();
                throw null;
            }
            // A new node is created while inserting; otherwise the existing one is reused. The
            // node group opened here is closed by endGroup(true) at the end of this branch.
            hi.startReusableNode();
            if (hi.inserting) {
                hi.createNode(constructor);
            } else {
                hi.useNode();
            }
            NodeUpdater.set(rowPolicy, UiNodeSetters.SET_MEASURE_POLICY, hi);
            NodeUpdater.set(localMap, UiNodeSetters.SET_LOCALS, hi);
            NodeUpdater.set(keyHash, UiNodeSetters.SET_KEY_HASH, hi);
            NodeUpdater.runUpdate(hi, UiNodeSetters.SET_DEACTIVATED);
            NodeUpdater.set(materialized, UiNodeSetters.SET_MODIFIER, hi);
            // The first toggle of the row uses entries[idx] and states.get(idx), and only it gets
            // 10 units of leading padding.
            String name = entries[idx];
            MutableFlag2 state = (MutableFlag2) states.get(idx);
            final StyleValue style = StyleHolder.defaultStyle;
            final NodeChain xb = LayoutHelpers.padding(ModifierRoot.INSTANCE, 10.0F, 0.0F, 0.0F, 0.0F, 14);
            final boolean toggleChanged = hi.changedInstance(onToggle);
            Object toggleAction = hi.rememberedValue();
            if (toggleChanged || toggleAction == ComposeEmptyKeyHolder.EMPTY) {
                final CallbackLambda label = new CallbackLambda(1);
                toggleAction = label;
                label.arg1 = onToggle;
                VarHandle.storeStoreFence();
                hi.updateRememberedValue(toggleAction);
            }
            ToggleItem.render(name, state, xb, (ActionType) toggleAction, hi, 384, 0);
            // Indices 0–2 add a second toggle from idx + 4, so idx 2 pairs with entry 6 and the
            // arrays need at least seven entries. Indices of 3 or more show a single toggle.
            if (idx < 3) {
                // The two branches use distinct replace-group keys, so the second toggle's
                // remembered action is not confused with the empty branch's slots.
                hi.startReplaceGroup(-1040779100);
                // the second toggle of the row sits four entries further on
                final int secondIdx = idx + 4;
                name = entries[secondIdx];
                state = (MutableFlag2) states.get(secondIdx);
                final boolean secondChanged = hi.changedInstance(onToggle);
                Object secondAction = hi.rememberedValue();
                if (secondChanged || secondAction == ComposeEmptyKeyHolder.EMPTY) {
                    // Kind 2 of CallbackLambda, rather than the kind 1 used for the first toggle,
                    // builds the second toggle's action; it has its own remembered slot.
                    final CallbackLambda label = new CallbackLambda(2);
                    secondAction = label;
                    label.arg1 = onToggle;
                    VarHandle.storeStoreFence();
                    hi.updateRememberedValue(secondAction);
                }
                ToggleItem.render(name, state, null, (ActionType) secondAction, hi, 0, 4);
            } else {
                hi.startReplaceGroup(2067271304);
            }
            // The first endGroup closes the replace group and the second closes the row node.
            hi.endGroup(false);
            hi.endGroup(true);
        } else {
            hi.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // kind 2: selectable row backed by a boolean state per item
    private static Object PlayerAttributeSwitchesContent(final List states,
                                                         final ActionType onToggle,
                                                         final ArrayList labels,
                                                         final ItemScope scope, final int idx,
                                                         final ComposableOwner j, int i) {
        scope.getClass();
        if ((i & 0b110000) == 0) {
            i |= j.changed(idx) ? 32 : 16;
        }
        final boolean shouldRun = (i & 0b10010001) != 0b10010000;
        final Composer hi = (Composer) j;
        if (hi.shouldCompose(i & 0b1, shouldRun)) {
            final ComposeKey composeKey = ComposableCache.composeKey;
            // The row's selection is the item's MutableFlag2 value unboxed as Boolean; a null
            // value would throw.
            final boolean selected = (Boolean) ((MutableFlag2) states.get(idx)).getValue();
            final NodeChain playerN = PlayerAreaComposables.fillMaxWidth(ModifierRoot.INSTANCE, 1.0F);
            // The click is rebuilt when the states list changes, the index group is exactly 32, or
            // the toggle callback instance changes.
            final boolean invalid = hi.changed(states) | (i & 0b1110000) == 0b0100000 | hi.changedInstance(onToggle);
            Object onClick = hi.rememberedValue();
            if (invalid || onClick == ComposeEmptyKeyHolder.EMPTY) {
                final ToggleClickLambda lambda = new ToggleClickLambda(1);
                onClick = lambda;
                lambda.arg2 = states;
                lambda.arg1 = idx;
                lambda.arg3 = onToggle;
                VarHandle.storeStoreFence();
                hi.updateRememberedValue(onClick);
            }
            final ActionType action = (ActionType) onClick;
            // The leading and trailing slots both read labels at the same idx and differ only by
            // ItemSlotLambda kind.
            final ItemSlotLambda leading = new ItemSlotLambda(0);
            leading.arg1 = labels;
            leading.arg2 = idx;
            VarHandle.storeStoreFence();
            final ComposableBlock leadingContent = ComposableLambdas.remember(1073628226, leading, hi);
            final ItemSlotLambda trailing = new ItemSlotLambda(1);
            trailing.arg1 = labels;
            trailing.arg2 = idx;
            VarHandle.storeStoreFence();
            SelectableRow.render(selected, action, playerN, null, null, null, leadingContent,
                ComposableLambdas.remember(1295539907, trailing, hi), hi, 3456, 54, 1008);
        } else {
            hi.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // kind 3: boxed page whose index wraps around the pager's item count
    private static Object AttributeTimeItem(final PagerScope pagerScope,
                                            final ComposableBlock content,
                                            final LoopingPagerState pagerState,
                                            final ItemScope scope, final int idx,
                                            final ComposableOwner j, int i) {
        // Unlike the other kinds, this one does not null-check its scope parameter.
        if ((i & 0b110000) == 0) {
            i |= j.changed(idx) ? 32 : 16;
        }
        final boolean shouldRun = (i & 0b10010001) != 0b10010000;
        final Composer hi = (Composer) j;
        if (hi.shouldCompose(i & 0b1, shouldRun)) {
            final ComposeKey composeKey = ComposableCache.composeKey;
            Object modifierBlock = hi.rememberedValue();
            // The semantics lambda has no keys, so it is created on first composition and reused
            // afterwards.
            if (modifierBlock == ComposeEmptyKeyHolder.EMPTY) {
                modifierBlock = new ModifierLambda(23);
                hi.updateRememberedValue(modifierBlock);
            }
            final NodeChain agrc = SemanticsModifiers.apply(ModifierRoot.INSTANCE, (Function1) modifierBlock);
            AlignmentCompanion.INSTANCE.getClass();
            final MeasurePolicy pom = BoxLayout.measurePolicy(Alignments.boxAlignment, false);
            final int keyHash = Long.hashCode(hi.compoundKeyHash);
            final LocalMap w = hi.currentLocalMap();
            final NodeChain materialized = ModifierHelpers.materializeModifier(hi, agrc);
            UiNodeFactory.COMPANION.getClass();
            final NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
            if (hi.applier == null) {
                LayoutHelpers.invalidApplier();
                throw null;
            }
            hi.startReusableNode();
            if (hi.inserting) {
                hi.createNode(constructor);
            } else {
                hi.useNode();
            }
            NodeUpdater.set(pom, UiNodeSetters.SET_MEASURE_POLICY, hi);
            NodeUpdater.set(w, UiNodeSetters.SET_LOCALS, hi);
            NodeUpdater.setCompositeKeyHash(hi, keyHash, UiNodeSetters.SET_KEY_HASH);
            NodeUpdater.runUpdate(hi, UiNodeSetters.SET_DEACTIVATED);
            NodeUpdater.set(materialized, UiNodeSetters.SET_MODIFIER, hi);
            // The page index wraps around the source count. Example: count 5, offset 3, idx 4
            // gives 7 % 5 = 2. A count of zero throws ArithmeticException.
            content.invoke(pagerScope, (idx + pagerState.offset) % pagerState.source.count(), hi, 0);
            hi.endGroup(true);
        } else {
            hi.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // default kind: horizontally scrolling list of items
    private static Object PlayerAttributeValueItem(final ListScrollState listState,
                                                   final ItemList items,
                                                   final Function1 onValueChanged,
                                                   final ConstraintsScope attributeButtons,
                                                   final Padding padding,
                                                   final ComposableOwner j, final int changed) {
        // Both calls are null checks on the scope and the padding.
        attributeButtons.getClass();
        padding.getClass();
        // Here bits 4–6 describe the padding and are filled by an instance comparison, not an
        // equality check.
        final int i = (changed & 0b110000) == 0
            ? changed | (!((Composer) j).changedInstance(padding) ? 16 : 32)
            : changed;
        final boolean shouldRun = (i & 0b10010001) != 0b10010000;
        final Composer hi = (Composer) j;
        if (hi.shouldCompose(i & 0b1, shouldRun)) {
            final ComposeKey composeKey = ComposableCache.composeKey;
            final NodeChain agrc = PlayerAreaComposables.fillMaxWidth(ModifierRoot.INSTANCE, 1.0F);
            // The fling behaviour is remembered against the list state and feeds into the lazy row
            // below.
            final FlingConfig fling = FlingHelpers.rememberFling(listState, null, hi, 6, 6);
            AlignmentCompanion.INSTANCE.getClass();
            final AlignmentTypes.Vertical alignment = Alignments.rowItemAlignment;
            final ArrangementValue defaultArrangement = Arrangements.defaultArrangement;
            final StyleValue style = StyleHolder.defaultStyle;
            final SpacedArrangement spacing = Arrangements.spacedBy(4.0F);
            LazyRowDefaults.INSTANCE.getClass();
            // The item content lambda is rebuilt when the item list or the value callback changes.
            final boolean invalid = hi.changed(items) | hi.changedInstance(onValueChanged);
            Object content = hi.rememberedValue();
            if (invalid || content == ComposeEmptyKeyHolder.EMPTY) {
                final LazyContentLambda lambda = new LazyContentLambda(2);
                content = lambda;
                lambda.arg1 = items;
                lambda.arg2 = onValueChanged;
                VarHandle.storeStoreFence();
                hi.updateRememberedValue(content);
            }
            // i << 3 & 0x380 moves the padding group from bits 4–6 into bits 7–9 for the layout's
            // third parameter. Example: i = 32 becomes 256, which is then ORed with 0x36036.
            LazyRowLayout.render(agrc, listState, padding, spacing, alignment, fling, false, null, null, null, null,
                (Function1) content, hi, i << 3 & 0x380 | 0x36036, 0, 7560);
        } else {
            hi.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
