/*
 * Measure scope handed to a slot-based layout's measure block. Density, unit conversions and
 * layout creation are forwarded to the wrapped scope. subcompose looks the slot up in the shared
 * SlotLayoutState: a node already used in the current main pass returns its measurables directly.
 * Otherwise the slot id is recorded at approachIndex, and the node is taken over from nodeBySlot,
 * recomposed, or composed fresh in approachNodes. Its child measurables are then returned.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class LazyMeasureScopeWrapper implements SlotMeasureScope, LayoutMeasureScope {

    public InnerMeasureScope scope;
    public SlotLayoutState state;

    @Override
    public final long toSize(long size) {
        return this.scope.toSize(size);
    }

    @Override
    public final float toDp(float f) {
        return this.scope.toDp(f);
    }

    /**
     * Unlike the other conversions, toPx is computed here as density times the value rather than
     * forwarded.
     */
    @Override
    public final float toPx(float f) {
        return this.scope.getDensity() * f;
    }

    @Override
    public final List subcompose(Object slotId, Function2 content) {

        SlotLayoutState state = this.state;
        LayoutNode root = state.root;
        NodeMap indexedNodes = state.nodeBySlot;
        LayoutNode oldNode = (LayoutNode) indexedNodes.get(slotId);

        if (oldNode != null) {

            // A node whose position among the root's children is below currentIndex was already
            // used in this main pass, so its measurables are returned and approach state is left
            // untouched.
            boolean oldPassExisted = ((NodeList) ((VectorListView) root.getChildren()).vector)
                    .indexOf(oldNode) < state.currentIndex;

            if (oldPassExisted) {

                return oldNode.childMeasurables();
            }
        }

        NodeMap subcompositionsStatesMap = state.slotStates;
        NodeMap nodes = state.approachNodes;
        NodeList slotReusePool = state.approachSlotIds;

        int reusableCount = slotReusePool.size;
        int size = state.approachIndex;

        // approachIndex must not exceed the recorded id list's size, because the next step either
        // appends at the end or overwrites at that index.
        if (reusableCount < size)
            Checks.fail("Error: currentApproachIndex cannot be greater than the size of the" +
                    "approachComposedSlotIds list.");

        LayoutNode node = (LayoutNode) indexedNodes.get(slotId);
        // Appends when the list ends at approachIndex, else overwrites the stale id from an
        // earlier pass; e.g. with ids [a, b, c] and approachIndex 1, slot d replaces b and
        // approachIndex becomes 2.
        if (slotReusePool.size == state.approachIndex)
            slotReusePool.add(slotId);
        else {
            Object[] el = slotReusePool.content;
            el[state.approachIndex] = slotId;
        }
        state.approachIndex++;

        LayoutNode nodeToRecompose;
        if (nodes.containsKey(slotId) || node != null) {

            // A node held only by the main map is moved to the end of the root's children, removed
            // from nodeBySlot and handed to approachNodes with a new slot state; a lookahead is
            // requested only when the root is attached.
            if (!nodes.containsKey(slotId) && node != null) {

                int oldIndex = ((NodeList) ((VectorListView) root.getChildren()).vector).indexOf(node);
                int targetIndex = ((NodeList) ((VectorListView) root.getChildren()).vector).size;

                state.moveNode(oldIndex, targetIndex);

                state.movedCount++;
                indexedNodes.remove(slotId);
                nodes.set(slotId, node);
                subcompositionsStatesMap.set(slotId, state.createSlotState(slotId));

                if (root.isAttached())
                    state.requestLookahead();
            }

            LayoutNode value = (LayoutNode) nodes.get(slotId);

            TransitionHolder transitionHolder = null;
            if (value != null)
                transitionHolder = (TransitionHolder) state.transitionsByNode.get(value);

            // An existing approach node is recomposed with the new content only while its
            // transition is active.
            if (transitionHolder != null && transitionHolder.active)
                state.recomposeNode(value, slotId, false, content);

            TransitionHandle params = null;
            if (transitionHolder != null)
                params = transitionHolder.handle;

            // A transition that has a handle is finished after the recompose step, whether or not
            // it was active.
            if (params != null)
                state.finishTransition(transitionHolder, true);
        } else {

            // A slot unknown to both maps is composed from scratch and given a new slot state.
            state.composeSlot(slotId, content, false);
            subcompositionsStatesMap.set(slotId, state.createSlotState(slotId));
        }

        nodeToRecompose = (LayoutNode) nodes.get(slotId);

        if (nodeToRecompose != null) {

            List all = nodeToRecompose.layoutDelegate.measureDelegate.childDelegates();

            VectorListView forEachBlock = (VectorListView) all;
            int i = 0;
            int size1 = ((NodeList) forEachBlock.vector).size;
            // Every child delegate's lineState is marked pending before the child list is
            // returned.
            while (true) {
                if (i >= size1)
                    break;
                ((ChildDelegate) forEachBlock.get(i)).lineState.pending = true;
                i++;
            }

            return all;
        }

        // Returned when no approach node exists for the slot even after composing.
        return EmptyList.INSTANCE;
    }

    @Override
    public final float textUnitToPx(long value) {
        return this.scope.textUnitToPx(value);
    }

    @Override
    public final int roundToPx(float f) {
        return this.scope.roundToPx(f);
    }

    @Override
    public final LayoutResult layout(int width, int height, Map alignmentLines, Function1 placementBlock) {
        // Same as layoutWithRulers with null rulers.
        return this.scope.layoutWithRulers(width, height, alignmentLines, null, placementBlock);
    }

    @Override
    public final long toDpSize(long size) {
        return this.scope.toDpSize(size);
    }

    @Override
    public final float getDensity() {
        return this.scope.density;
    }

    @Override
    public final CoordinatorHolder getLayoutDirection() {
        return this.scope.layoutDirection;
    }

    @Override
    public final float textUnitToDp(long value) {
        return this.scope.textUnitToDp(value);
    }

    @Override
    public final float getFontScale() {
        return this.scope.fontScale;
    }

    @Override
    public final long toSp(float f) {
        return this.scope.toSp(f);
    }

    @Override
    public final LayoutResult layoutWithRulers(int width, int height, Map alignmentLines, Function1 rulers, Function1 placementBlock) {
        return this.scope.layoutWithRulers(width, height, alignmentLines, rulers, placementBlock);
    }

    @Override
    public final boolean isLookingAhead() {
        return this.scope.isLookingAhead();
    }

    @Override
    public final float intToDp(int value) {
        return this.scope.intToDp(value);
    }

    @Override
    public final long dpToSp(float f) {
        return this.scope.dpToSp(f);
    }
}
