/*
 * Packs many small deferred actions into one NoArgFunction: the variant fixed at construction
 * selects which branch invoke runs, and the receiver and argument fields carry the two captured
 * values that the branch casts to its own types. Both fields must be set before invoke, and they
 * must hold the types the chosen branch expects, or the casts fail. Most branches run a side
 * effect and return UnitValue.INSTANCE, while some return a computed value such as a runner, a
 * Boolean, an interpolated path list or the passed-in argument. Any variant outside 0 to 28 runs
 * the default branch, which visits the occupied slots of a slot set.
 */
package app.core;

import android.view.KeyEvent;

import androidx.work.impl.WorkDatabase;

import de.ixvirex.rpdb.shared.models.AttributeParameter;
import de.ixvirex.rpdb.shared.models.ParameterPreset;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

public final class TaskLambda implements NoArgFunction {
    /**
     * Set only by the constructor; selects the invoke branch and never changes afterwards.
     */
    public final int variant;
    /**
     * Second captured value; public and mutable, so the creator fills it in after construction.
     */
    public Object argument;
    /**
     * First captured value, usually the object the branch acts on; also filled in after
     * construction.
     */
    public Object receiver;

    public TaskLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // Returns whatever the router reports for the key event instead of UnitValue.
                return KeyRouter.handleKeyEvent((KeyRouter) this.receiver, (KeyEvent) this.argument);
            }
            case 1: {
                // Compares the current scroll values of the observed node with the ones seen on
                // the previous run and, if either moved, refreshes accessibility state for the
                // bridge.
                ScrollObservation observation = (ScrollObservation) this.receiver;
                AccessibilityBridge bridge = (AccessibilityBridge) this.argument;
                ScrollRange horizontal = observation.horizontalRange;
                ScrollRange vertical = observation.verticalRange;
                Float oldX = observation.oldX;
                Float oldY = observation.oldY;
                // A delta exists only when both the range and a previous value are present;
                // otherwise it is 0, so the first observation never triggers an update. For
                // example oldX 10 and a current value of 25 give deltaX 15.
                float deltaX = horizontal != null && oldX != null ? ((Number) horizontal.value.invoke()).floatValue() - oldX.floatValue() : 0.0F;
                float deltaY = vertical != null && oldY != null ? ((Number) vertical.value.invoke()).floatValue() - oldY.floatValue() : 0.0F;
                // Nothing below runs when neither axis moved.
                if (deltaX != 0.0F || deltaY != 0.0F) {
                    int virtualId = bridge.toVirtualViewId(observation.nodeId);
                    // Screen bounds of the accessibility-focused node are refreshed first; an
                    // IllegalStateException only skips this refresh and does not stop the rest.
                    BoundedNode accessibilityFocused = (BoundedNode) bridge.currentNodes().get(bridge.accessibilityFocusedId);
                    if (accessibilityFocused != null) {
                        try {
                            NodeInfo info = bridge.accessibilityFocusedInfo;
                            if (info != null) {
                                info.setBoundsInScreen(bridge.boundsInScreen(accessibilityFocused));
                            }
                        } catch (IllegalStateException e) {
                            // bounds update is best effort
                        }
                    }
                    // The same refresh for the input-focused node, which is looked up separately
                    // from the accessibility-focused one.
                    BoundedNode focused = (BoundedNode) bridge.currentNodes().get(bridge.focusedId);
                    if (focused != null) {
                        try {
                            NodeInfo info = bridge.focusedInfo;
                            if (info != null) {
                                info.setBoundsInScreen(bridge.boundsInScreen(focused));
                            }
                        } catch (IllegalStateException e) {
                            // bounds update is best effort
                        }
                    }
                    // Invalidated after the bounds updates so that the redraw uses the new bounds.
                    bridge.view.invalidate();
                    // The ranges are stored under the virtual id and a subtree change reported
                    // only when the bounded node, its accessible node and its layout node are all
                    // present.
                    BoundedNode scrolled = (BoundedNode) bridge.currentNodes().get(virtualId);
                    if (scrolled != null) {
                        AccessibleNode node = scrolled.node;
                        if (node != null) {
                            LayoutTreeNode layoutNode = node.layoutNode;
                            if (layoutNode != null) {
                                if (horizontal != null) {
                                    bridge.horizontalRanges.put(virtualId, horizontal);
                                }
                                if (vertical != null) {
                                    bridge.verticalRanges.put(virtualId, vertical);
                                }
                                bridge.notifySubtreeChanged(layoutNode);
                            }
                        }
                    }
                }
                // The current values become the new baseline on every run, even when nothing
                // moved, so the next run measures from here.
                if (horizontal != null) {
                    observation.oldX = (Float) horizontal.value.invoke();
                }
                if (vertical != null) {
                    observation.oldY = (Float) vertical.value.invoke();
                }
                return UnitValue.INSTANCE;
            }
            // Forwards the argument to the driver's onUpdate.
            case 2: {
                ((AnimationDriver) this.receiver).onUpdate(this.argument);
                return UnitValue.INSTANCE;
            }
            case 3: {
                // Recomputes the outline from the node's shape using the root constraints and the
                // layout direction, and stores it on the node.
                ShapeOutlineNode outlineNode = (ShapeOutlineNode) this.receiver;
                MeasureContext measureContext = (MeasureContext) this.argument;
                outlineNode.outline = outlineNode.shape.resolve(measureContext.root.getConstraints(), measureContext.getLayoutDirection(), measureContext);
                return UnitValue.INSTANCE;
            }
            case 4: {
                Object object = this.receiver;
                Object object2 = this.argument;
                ReceiverBinding receiverBinding = (ReceiverBinding) object;
                ReceiverToken receiverToken = (ReceiverToken) object2;
                // The token is removed and the emptiness checked while holding the registry lock,
                // so a concurrent add or remove cannot slip between the two.
                ReceiverRegistry receiverRegistry = receiverBinding.registry;
                synchronized (receiverRegistry.lock) {
                    // The platform receiver is unregistered only when this removal empties the
                    // set; removing an unknown token or leaving others behind does nothing.
                    if (receiverRegistry.receivers.remove(receiverToken) && receiverRegistry.receivers.isEmpty()) {
                        // The cast requires the registry to also be a ReceiverHolder, which
                        // carries the context and receiver used below.
                        ReceiverHolder receiverHolder = (ReceiverHolder) receiverRegistry;
                        AppLogger.instance().log(LogTag.TAG, receiverHolder.getClass().getSimpleName().concat(": unregistering receiver"));
                        receiverHolder.context.unregisterReceiver(receiverHolder.receiver);
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 5: {
                // Lets every registered callback rewrite the group's listener in turn, stores the
                // result back on the group and returns it, or returns the passed-in listener when
                // the group is null or the result is null.
                ListenerGroup listenerGroup = (ListenerGroup) this.receiver;
                Listener inner = (Listener) this.argument;
                if (listenerGroup != null) {
                    ListenerList listeners = listenerGroup.listeners;
                    boolean empty = listeners.isEmpty();
                    Listener listener = listenerGroup.listener;
                    // With no callbacks the stored listener is kept as it is.
                    if (!empty) {
                        ListenerChain chain = new ListenerChain();
                        chain.head = listener;
                        chain.current = listener;
                        // Orders the writes to head and current before later stores, so the chain
                        // is fully set up before it is handed to the callbacks.
                        VarHandle.storeStoreFence();
                        // The size is read once, so callbacks added during the loop are not called
                        // in this run.
                        int size = listeners.size();
                        for (int i = 0; i < size; ++i) {
                            ((ValueCallback) listeners.get(i)).invoke(chain);
                        }
                        // Each callback may replace chain.current; the value left after the last
                        // one wins.
                        listener = chain.current;
                    }
                    listenerGroup.listener = listener;
                    if (listener != null) {
                        inner = listener;
                    }
                }
                return inner;
            }
            case 6: {
                // A result from the provider takes priority; the input is used only when the
                // provider is null or returns null.
                NoArgFunction provider = (NoArgFunction) this.receiver;
                InputSpec input = (InputSpec) this.argument;
                ResultValue resultValue;
                if (provider != null) {
                    resultValue = (ResultValue) provider.invoke();
                    if (resultValue != null) {
                        return resultValue;
                    }
                }
                WorkSpecConfig config = input.getConfig();
                // A disabled config discards the input, so the method then returns null.
                if (!config.enabled) {
                    input = null;
                }
                resultValue = input != null ? WorkResults.fromResult(Lerp.toResult(input.input)) : null;
                return resultValue;
            }
            case 7: {
                ChartRenderer chartRenderer = (ChartRenderer) this.receiver;
                ChartPoint point = (ChartPoint) this.argument;
                chartRenderer.pointListener.invoke(point);
                return UnitValue.INSTANCE;
            }
            case 8: {
                // Queues a query built from the store, the work spec id and the holder, then asks
                // the scheduler to cancel work for the holder's context and configuration.
                WorkRequestHolder holder = (WorkRequestHolder) this.receiver;
                String workSpecId = (String) this.argument;
                WorkDatabase store = holder.database;
                WorkQuery query = new WorkQuery(0);
                query.store = store;
                query.workSpecId = workSpecId;
                query.holder = holder;
                // Publishes the query's fields before it is handed to the store.
                VarHandle.storeStoreFence();
                store.q(query);
                // Runs after the store call, so the query is already submitted when cancellation
                // starts.
                WorkScheduler.cancelWork(holder.context, store, holder.configuration);
                return UnitValue.INSTANCE;
            }
            case 9: {
                // Same steps as the previous branch, keyed by a UUID and using a StoreQuery that
                // points back at the holder.
                WorkRequestHolder holder = (WorkRequestHolder) this.receiver;
                UUID workSpecUUID = (UUID) this.argument;
                WorkStore store = holder.database;
                StoreQuery storeQuery = new StoreQuery(2);
                storeQuery.store = holder;
                storeQuery.key = workSpecUUID;
                VarHandle.storeStoreFence();
                store.q(storeQuery);
                WorkScheduler.cancelWork(holder.context, holder.database, holder.configuration);
                return UnitValue.INSTANCE;
            }
            case 10: {
                SuspendHolder suspendHolder = (SuspendHolder) this.receiver;
                Object value = this.argument;
                // Returns the delegate's own resume result for the argument.
                return suspendHolder.delegate.resume(value);
            }
            case 11: {
                Object object = this.receiver;
                Object object2 = this.argument;
                // Expands the toggle, snaps its animation to 0 and flips the flag, in that order.
                ToggleState toggleState = (ToggleState) object;
                MutableFlag mutableFlag = (MutableFlag) object2;
                toggleState.expanded.setValue(Boolean.TRUE);
                toggleState.animation.snapTo(0.0f);
                // The flag must hold a non-null Boolean, since it is unboxed to be negated.
                mutableFlag.setValue(!(Boolean) mutableFlag.getValue());
                return UnitValue.INSTANCE;
            }
            case 12: {
                ValueCallback valueCallback = (ValueCallback) this.receiver;
                // Passes the negated flag value to the callback but leaves the flag itself
                // unchanged.
                valueCallback.invoke(!(Boolean) ((MutableFlag) this.argument).getValue());
                return UnitValue.INSTANCE;
            }
            case 13: {
                Object object = this.receiver;
                NoArgFunction action = (NoArgFunction) this.argument;
                MutableFlag mutableFlag = (MutableFlag) object;
                // The flag flips before the action runs, so the action sees the new value.
                mutableFlag.setValue(!(Boolean) mutableFlag.getValue());
                action.invoke();
                return UnitValue.INSTANCE;
            }
            case 14: {
                ValueCallback valueCallback = (ValueCallback) this.receiver;
                Long id = ((AttributeParameter) this.argument).getId();
                // A missing id is reported as -1, so a parameter with a null id calls the callback
                // with -1.
                valueCallback.invoke(id != null ? id.longValue() : -1L);
                return UnitValue.INSTANCE;
            }
            case 15: {
                ActionPair actionPair = (ActionPair) this.receiver;
                NoArgFunction action = (NoArgFunction) this.argument;
                // The pair's first action always runs before the passed-in one.
                actionPair.first.invoke();
                action.invoke();
                return UnitValue.INSTANCE;
            }
            case 16: {
                NodeHolder nodeHolder = (NodeHolder) this.receiver;
                ResolvedValue resolvedValue = (ResolvedValue) this.argument;
                // Stores the resolved value on the holder, replacing what it held.
                nodeHolder.value = resolvedValue.resolve();
                return UnitValue.INSTANCE;
            }
            case 17: {
                Object object = this.receiver;
                Object object2 = this.argument;
                NodeHolder opacityHolder = (NodeHolder) object;
                ValueSource alpha = (ValueSource) object2;
                ValueDispatcher dispatcher = ValueDispatcher.INSTANCE;
                // The holder keeps the alpha source reduced through the shared dispatcher.
                opacityHolder.value = ValueReducer.reduce(alpha, dispatcher);
                return UnitValue.INSTANCE;
            }
            case 18: {
                ContentComposer composer = (ContentComposer) this.receiver;
                PointerRecord event = (PointerRecord) this.argument;
                // Unpacks the pointer record into the three values the composer expects.
                composer.composeContent(event.pointerId, event.flags, event.changes);
                return UnitValue.INSTANCE;
            }
            case 19: {
                ((NodeFocus) this.receiver).dispatch((NodeLink) this.argument);
                return UnitValue.INSTANCE;
            }
            case 20: {
                Object object = this.receiver;
                Object object2 = this.argument;
                // Walks the node chain of a layout node and applies each matching traversal to the
                // state held in the holder; nodes are matched by kind bit 8.
                LayoutTreeNode layoutNode = (LayoutTreeNode) object;
                NodeHolder holder2 = (NodeHolder) object2;
                NodeChain chain2 = layoutNode.nodeChain;
                // The outer mask gathers the kinds present in the chain, so a chain without bit 8
                // is skipped without walking it.
                if ((chain2.outer.mask & 8) != 0) {
                    for (NodeLink node = chain2.head; node != null; node = node.next) {
                        if ((node.kindMask & 8) != 0) {
                            NodeLink current = node;
                            NodeStack stack = null;
                            // Depth-first walk from the matching node: traversals are applied,
                            // delegates are expanded into their matching children, and the loop
                            // ends once there is nothing left to visit.
                            while (current != null) {
                                if (current instanceof NodeTraversal) {
                                    NodeTraversal traversal = (NodeTraversal) current;
                                    // A traversal that clears descendants replaces the holder's
                                    // value with a new attached NodeState, so it and later
                                    // traversals work on fresh state.
                                    if (traversal.clearsDescendants()) {
                                        NodeState state = new NodeState();
                                        holder2.value = state;
                                        state.attached = true;
                                    }
                                    // The cast requires the holder to already hold a NodeState at
                                    // this point.
                                    if (traversal.mergesDescendants()) {
                                        ((NodeState) holder2.value).dirty = true;
                                    }
                                    traversal.applyTo((NodeDrawer) holder2.value);
                                } else if ((current.kindMask & 8) != 0 && current instanceof NodeDelegate) {
                                    // Among the delegate's children, only those with kind bit 8
                                    // are visited.
                                    NodeLink child = ((NodeDelegate) current).child;
                                    int matches = 0;
                                    for (; child != null; child = child.nextSibling) {
                                        if ((child.kindMask & 8) != 0) {
                                            // The first match becomes the next node directly; from
                                            // the second match on, the first is moved to the stack
                                            // and the rest follow it, with a 16-slot stack created
                                            // only when needed.
                                            if (++matches == 1) {
                                                current = child;
                                            } else {
                                                if (stack == null) {
                                                    stack = new NodeStack(new NodeLink[16], 0);
                                                }
                                                // Current is cleared after being pushed once, so the
                                                // first child is not pushed again for a third match.
                                                if (current != null) {
                                                    stack.push(current);
                                                    current = null;
                                                }
                                                stack.push(child);
                                            }
                                        }
                                    }
                                    // a single matching child is visited directly without the stack
                                    if (matches == 1) {
                                        continue;
                                    }
                                }
                                // Reached after a traversal, a non-matching node or a delegate
                                // with zero or several matches; the next pending node is taken
                                // from the stack.
                                current = NodeResolver.pop(stack);
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 21: {
                Object object = this.receiver;
                Object object2 = this.argument;
                LazyValue recompose = (LazyValue) object;
                StateScope scope = (StateScope) object2;

                // Combines the current state value with the reader taken from the owner's flow
                // into a collector bound to the scope.
                StateValue value = (StateValue) recompose.getValue();
                StateReader reader1 = (StateReader) scope.owner.flow.getValue();

                StateCollector collector = new StateCollector(reader1, value);
                return new StateFlowCollector(scope, value, collector);
            }
            case 22: {
                Object object = this.receiver;
                Object object2 = this.argument;
                TransitionFlow flow = (TransitionFlow) object;
                TransitionScope transition = (TransitionScope) object2;
                // Returns a new runner that always uses the default transition spec.
                return new TransitionRunner(flow, TransitionSpec.DEFAULT, transition);
            }
            case 23: {
                Object object = this.receiver;
                Object object2 = this.argument;
                CountingLatch latch = (CountingLatch) object;
                NoArgFunction action = (NoArgFunction) object2;
                // The action runs only if the count is zero at this moment; otherwise nothing
                // happens and it is not retried.
                if (latch.count.get() == 0) {
                    action.invoke();
                }
                return UnitValue.INSTANCE;
            }
            case 24: {
                Object object = this.receiver;
                AnimationCollector collector = (AnimationCollector) this.argument;
                AnimationState animationState = (AnimationState) object;
                int kind = ((ResultKind) animationState.holder.flow.getValue()).value;
                // Returns true when the result kind is anything but IDLE, or when it is IDLE and
                // the collector's spec has finished.
                return kind != ResultKind.IDLE || collector.state.spec.isFinished();
            }
            case 25: {
                Object object = this.receiver;
                Object object2 = this.argument;
                StringCallback callback = (StringCallback) object;
                ParameterPreset preset = (ParameterPreset) object2;
                // Only the preset's name is passed; the second callback argument is always null.
                callback.invoke(preset.getName(), null);
                return UnitValue.INSTANCE;
            }
            case 26: {
                // Interpolates between two path stops of the keyframe active at the current
                // progress and returns the blended path commands, or null when paired commands
                // differ in type.
                AnimatedEntry entry = (KeyframeAnimation) this.receiver;
                float progress = ((Number) ((TrackState.Progress) this.argument).progress.getValue()).floatValue();
                ArrayList items = entry.items;
                // The iterator starts past the last item so the search runs backwards from the
                // end.
                ListIterator iterator = items.listIterator(items.size());
                Object candidate;
                // last keyframe that starts at or before the current progress
                do {
                    // If no keyframe starts at or before the progress, the last keyframe is used
                    // instead.
                    if (!iterator.hasPrevious()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.previous();
                } while (!(((Keyframe) candidate).start <= progress));
                // For keyframes starting at 0, 100 and 200 and progress 150, the search skips 200
                // and picks the one starting at 100.
                Keyframe frame = (Keyframe) candidate;
                if (frame == null) {
                    frame = (Keyframe) CollectionUtils.last(items);
                }
                // Fraction of the way through the frame; for start 100 and span 100, progress 150
                // gives 0.5.
                float fraction = (progress - frame.start) / frame.span;
                // Repeating frames wrap the fraction back under 1 by removing whole loops: 2.3
                // becomes 0.3 after 2 loops. A value of exactly 1 is not wrapped.
                if (frame.repeats != 0) {
                    int loops = 0;
                    while (fraction > 1.0f) {
                        fraction -= 1.0f;
                        loops++;
                    }
                    // odd loops run backwards when reversing
                    if (frame.repeatMode == PlaybackMode.Reverse && loops % 2 != 0) {
                        // In reverse mode, 1.3 wraps to 0.3 after one loop and then becomes 0.7.
                        fraction = 1.0f - fraction;
                    }
                }

                // find matching stops for progress
                List stops = ((PathSegments) frame.path).segments;
                // Finds the index of the first stop whose position is at or beyond the fraction,
                // or -1 when none is.
                Iterator stopIterator = stops.iterator();
                int found = 0;
                while (true) {
                    if (!stopIterator.hasNext()) {
                        found = -1;
                        break;
                    }
                    if (((PathStop) stopIterator.next()).position >= fraction) {
                        break;
                    }
                    found++;
                }
                // The pair is that stop and the one before it, clamped to start at 0. With stops
                // at 0, 0.5 and 1, fraction 0.7 gives from 1 and to 2, while fraction 0 or no
                // match gives from 0 and to 1, so at least two stops are needed.
                int from = found - 1;
                if (from < 0) {
                    from = 0;
                }
                int to = from + 1;
                // The easing comes from the destination stop of the pair.
                EasingCurve easing = ((PathStop) stops.get(to)).easing;

                // progress between the two stops
                float local = (fraction - ((PathStop) stops.get(from)).position) / (((PathStop) stops.get(to)).position - ((PathStop) stops.get(from)).position);
                // Clamped to the range 0 to 1 before easing, so a fraction past the last stop
                // eases as 1.
                float clamped = 0.0f;
                if (!(local < 0.0f)) {
                    clamped = local;
                }
                float num = easing.transform(!(clamped > 1.0f) ? clamped : 1.0f);

                List startNodes = (List) ((PathStop) stops.get(from)).nodes;
                List endNodes = (List) ((PathStop) stops.get(to)).nodes;
                // Pairs commands by index only up to the shorter list; extra commands in the
                // longer one are dropped.
                int count = Math.min(startNodes.size(), endNodes.size());
                ArrayList result = new ArrayList<>(count);
                for (int i = 0; i < count; ++i) {
                    Object startItem = startNodes.get(i);
                    PathCommand end = (PathCommand) endNodes.get(i);
                    PathCommand start = (PathCommand) startItem;
                    PathCommand node;
                    // Each pair must share one command type; a mismatch logs a warning and drops
                    // the whole result rather than returning part of it.
                    if (start instanceof PathCommand.RelativeMoveTo) {
                        if (!(end instanceof PathCommand.RelativeMoveTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        PathCommand.RelativeMoveTo from1 = (PathCommand.RelativeMoveTo) start;
                        PathCommand.RelativeMoveTo to1 = (PathCommand.RelativeMoveTo) end;
                        // Every coordinate is blended separately with the same eased amount.
                        node = new PathCommand.RelativeMoveTo(Lerp.lerp(from1.x, to1.x, num), Lerp.lerp(from1.y, to1.y, num));
                    } else if (start instanceof PathCommand.MoveTo) {
                        if (!(end instanceof PathCommand.MoveTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        PathCommand.MoveTo from1 = (PathCommand.MoveTo) start;
                        PathCommand.MoveTo to1 = (PathCommand.MoveTo) end;
                        node = new PathCommand.MoveTo(Lerp.lerp(from1.x, to1.x, num), Lerp.lerp(from1.y, to1.y, num));
                    } else if (start instanceof PathCommand.RelativeLineTo) {
                        if (!(end instanceof PathCommand.RelativeLineTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        PathCommand.RelativeLineTo from1 = (PathCommand.RelativeLineTo) start;
                        PathCommand.RelativeLineTo to1 = (PathCommand.RelativeLineTo) end;
                        node = new PathCommand.RelativeLineTo(Lerp.lerp(from1.x, to1.x, num), Lerp.lerp(from1.y, to1.y, num));
                    } else if (start instanceof PathCommand.LineTo) {
                        if (!(end instanceof PathCommand.LineTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        PathCommand.LineTo from1 = (PathCommand.LineTo) start;
                        PathCommand.LineTo to1 = (PathCommand.LineTo) end;
                        node = new PathCommand.LineTo(Lerp.lerp(from1.x, to1.x, num), Lerp.lerp(from1.y, to1.y, num));
                    } else if (start instanceof PathCommand.RelativeHorizontalTo) {
                        if (!(end instanceof PathCommand.RelativeHorizontalTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        node = new PathCommand.RelativeHorizontalTo(Lerp.lerp(((PathCommand.RelativeHorizontalTo) start).x, ((PathCommand.RelativeHorizontalTo) end).x, num));
                    } else if (start instanceof PathCommand.HorizontalTo) {
                        if (!(end instanceof PathCommand.HorizontalTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        node = new PathCommand.HorizontalTo(Lerp.lerp(((PathCommand.HorizontalTo) start).x, ((PathCommand.HorizontalTo) end).x, num));
                    } else if (start instanceof PathCommand.RelativeVerticalTo) {
                        if (!(end instanceof PathCommand.RelativeVerticalTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        node = new PathCommand.RelativeVerticalTo(Lerp.lerp(((PathCommand.RelativeVerticalTo) start).y, ((PathCommand.RelativeVerticalTo) end).y, num));
                    } else if (start instanceof PathCommand.VerticalTo) {
                        if (!(end instanceof PathCommand.VerticalTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        node = new PathCommand.VerticalTo(Lerp.lerp(((PathCommand.VerticalTo) start).y, ((PathCommand.VerticalTo) end).y, num));
                    } else if (start instanceof PathCommand.RelativeCurveTo) {
                        if (!(end instanceof PathCommand.RelativeCurveTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        PathCommand.RelativeCurveTo from1 = (PathCommand.RelativeCurveTo) start;
                        PathCommand.RelativeCurveTo to1 = (PathCommand.RelativeCurveTo) end;
                        node = new PathCommand.RelativeCurveTo(Lerp.lerp(from1.x1, to1.x1, num), Lerp.lerp(from1.y1, to1.y1, num),
                                Lerp.lerp(from1.x2, to1.x2, num), Lerp.lerp(from1.y2, to1.y2, num), Lerp.lerp(from1.x3, to1.x3, num),
                                Lerp.lerp(from1.y3, to1.y3, num));
                    } else if (start instanceof PathCommand.CurveTo) {
                        if (!(end instanceof PathCommand.CurveTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        PathCommand.CurveTo from1 = (PathCommand.CurveTo) start;
                        PathCommand.CurveTo to1 = (PathCommand.CurveTo) end;
                        node = new PathCommand.CurveTo(Lerp.lerp(from1.x1, to1.x1, num), Lerp.lerp(from1.y1, to1.y1, num),
                                Lerp.lerp(from1.x2, to1.x2, num), Lerp.lerp(from1.y2, to1.y2, num), Lerp.lerp(from1.x3, to1.x3, num),
                                Lerp.lerp(from1.y3, to1.y3, num));
                    } else if (start instanceof PathCommand.RelativeReflectiveCurveTo) {
                        if (!(end instanceof PathCommand.RelativeReflectiveCurveTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        PathCommand.RelativeReflectiveCurveTo from1 = (PathCommand.RelativeReflectiveCurveTo) start;
                        PathCommand.RelativeReflectiveCurveTo to1 = (PathCommand.RelativeReflectiveCurveTo) end;
                        node = new PathCommand.RelativeReflectiveCurveTo(Lerp.lerp(from1.x1, to1.x1, num),
                                Lerp.lerp(from1.y1, to1.y1, num), Lerp.lerp(from1.x2, to1.x2, num), Lerp.lerp(from1.y2, to1.y2, num));
                    } else if (start instanceof PathCommand.ReflectiveCurveTo) {
                        if (!(end instanceof PathCommand.ReflectiveCurveTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        PathCommand.ReflectiveCurveTo from1 = (PathCommand.ReflectiveCurveTo) start;
                        PathCommand.ReflectiveCurveTo to1 = (PathCommand.ReflectiveCurveTo) end;
                        node = new PathCommand.ReflectiveCurveTo(Lerp.lerp(from1.x1, to1.x1, num), Lerp.lerp(from1.y1, to1.y1, num),
                                Lerp.lerp(from1.x2, to1.x2, num), Lerp.lerp(from1.y2, to1.y2, num));
                    } else if (start instanceof PathCommand.RelativeQuadTo) {
                        if (!(end instanceof PathCommand.RelativeQuadTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        PathCommand.RelativeQuadTo from1 = (PathCommand.RelativeQuadTo) start;
                        PathCommand.RelativeQuadTo to1 = (PathCommand.RelativeQuadTo) end;
                        node = new PathCommand.RelativeQuadTo(Lerp.lerp(from1.x1, to1.x1, num), Lerp.lerp(from1.y1, to1.y1, num),
                                Lerp.lerp(from1.x2, to1.x2, num), Lerp.lerp(from1.y2, to1.y2, num));
                    } else if (start instanceof PathCommand.QuadTo) {
                        if (!(end instanceof PathCommand.QuadTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        PathCommand.QuadTo from1 = (PathCommand.QuadTo) start;
                        PathCommand.QuadTo to1 = (PathCommand.QuadTo) end;
                        node = new PathCommand.QuadTo(Lerp.lerp(from1.x1, to1.x1, num), Lerp.lerp(from1.y1, to1.y1, num),
                                Lerp.lerp(from1.x2, to1.x2, num), Lerp.lerp(from1.y2, to1.y2, num));
                    } else if (start instanceof PathCommand.RelativeReflectiveQuadTo) {
                        if (!(end instanceof PathCommand.RelativeReflectiveQuadTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        PathCommand.RelativeReflectiveQuadTo from1 = (PathCommand.RelativeReflectiveQuadTo) start;
                        PathCommand.RelativeReflectiveQuadTo to1 = (PathCommand.RelativeReflectiveQuadTo) end;
                        node = new PathCommand.RelativeReflectiveQuadTo(Lerp.lerp(from1.x, to1.x, num), Lerp.lerp(from1.y, to1.y, num));
                    } else if (start instanceof PathCommand.ReflectiveQuadTo) {
                        if (!(end instanceof PathCommand.ReflectiveQuadTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        PathCommand.ReflectiveQuadTo from1 = (PathCommand.ReflectiveQuadTo) start;
                        PathCommand.ReflectiveQuadTo to1 = (PathCommand.ReflectiveQuadTo) end;
                        node = new PathCommand.ReflectiveQuadTo(Lerp.lerp(from1.x, to1.x, num), Lerp.lerp(from1.y, to1.y, num));
                    } else if (start instanceof PathCommand.RelativeArcTo) {
                        if (!(end instanceof PathCommand.RelativeArcTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        PathCommand.RelativeArcTo from1 = (PathCommand.RelativeArcTo) start;
                        PathCommand.RelativeArcTo to1 = (PathCommand.RelativeArcTo) end;
                        // Radii, angle and end point are blended, but the large-arc and sweep
                        // flags are taken from the start command.
                        node = new PathCommand.RelativeArcTo(Lerp.lerp(from1.radiusX, to1.radiusX, num),
                                Lerp.lerp(from1.radiusY, to1.radiusY, num), Lerp.lerp(from1.angle, to1.angle, num), from1.largeArc,
                                from1.sweep, Lerp.lerp(from1.endX, to1.endX, num), Lerp.lerp(from1.endY, to1.endY, num));
                    } else if (start instanceof PathCommand.ArcTo) {
                        if (!(end instanceof PathCommand.ArcTo)) {
                            DebugLog.warn("start and stop path nodes have different types");
                            return null;
                        }
                        PathCommand.ArcTo from1 = (PathCommand.ArcTo) start;
                        PathCommand.ArcTo to1 = (PathCommand.ArcTo) end;
                        node = new PathCommand.ArcTo(Lerp.lerp(from1.radiusX, to1.radiusX, num),
                                Lerp.lerp(from1.radiusY, to1.radiusY, num), Lerp.lerp(from1.angle, to1.angle, num), from1.largeArc,
                                from1.sweep, Lerp.lerp(from1.endX, to1.endX, num), Lerp.lerp(from1.endY, to1.endY, num));
                    } else {
                        // Any other start command must match the empty path, which is then added;
                        // otherwise the assertion is called.
                        node = EmptyPath.INSTANCE;
                        if (!PathComparer.matches(start, node)) {
                            Assertions.throwMissing();
                            return null;
                        }
                    }
                    result.add(node);
                }
                // The list holds one command per paired index, each blended by the same amount.
                return result;
            }
            case 27: {
                Object object = this.receiver;
                Object object2 = this.argument;
                CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) object;
                NoArgFunction block = (NoArgFunction) object2;
                // Starts the block in the holder's scope and returns TRUE at once, without waiting
                // for the block to run.
                Launcher.launch(coroutineScopeHolder, null, null, new LaunchBlock(block, null, 1), 3);
                return Boolean.TRUE;
            }
            case 28: {
                Object object = this.receiver;
                Object object2 = this.argument;
                SemanticsHolder semanticsHolder = (SemanticsHolder) object;
                NoArgFunction action = (NoArgFunction) object2;
                int id = SelectionId.ID;
                ((SemanticsHolderImpl) semanticsHolder).bind(id);
                action.invoke();
                return UnitValue.INSTANCE;
            }
            default: {
                // Passes every occupied element of the slot set to the sink; metadata packs one
                // byte per slot, eight to a long, and a byte below 128 marks an occupied slot.
                SlotSet components = (MutableSlotSet) this.receiver;
                ElementSink visitor = (ElementSink) this.argument;
                Object[] elements = components.elements;
                long[] metadata = components.metadata;
                // With fewer than two metadata words there are no groups to scan.
                int lastIndex = metadata.length - 2;
                if (lastIndex >= 0) {
                    int index = 0;
                    while (true) {
                        long mask = metadata[index];
                        // skip groups that hold no occupied slot
                        if ((~mask << 7 & mask & 0x8080808080808080L) != -9187201950435737472L) {
                            // Gives 8 slots for each group before lastIndex and 7 for the group at
                            // lastIndex, since the shifted sign bit is 1 only when index equals
                            // lastIndex.
                            int slots = 8 - (~(index - lastIndex) >>> 31);
                            for (int j = 0; j < slots; j++) {
                                // Only the low byte is tested; shifting by 8 afterwards brings the
                                // next slot's byte down.
                                if ((0xffL & mask) < 128L) {
                                    // Slot j of group index sits at element index*8 + j, so j 3 of
                                    // group 2 reads element 19.
                                    Object element = elements[(index << 3) + j];
                                    ((ElementCollector) visitor).accept(element);
                                }
                                mask >>= 8;
                            }
                            // Only the group at lastIndex scans fewer than 8 slots, so this ends
                            // the scan after it.
                            if (slots != 8) {
                                break;
                            }
                        }
                        // Also ends the scan when the group at lastIndex was skipped by the
                        // emptiness test.
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
