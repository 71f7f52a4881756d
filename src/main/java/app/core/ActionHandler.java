/*
 * Bundles many small, unrelated callbacks into one Function1. The constructor fixes caseIndex, the
 * creator stores the object that case needs in capturedValue, and each invoke casts both
 * capturedValue and its argument to the types that case expects. Cases range from layout and
 * pointer plumbing and drag-to-scroll accounting to activity navigation, recomposer shutdown and
 * pull-indicator layer updates. Any mismatch between caseIndex, capturedValue and argument types
 * fails with ClassCastException at the cast. Most cases return Unit.INSTANCE; the rest return a
 * Boolean, a traversal action, a scope, a key string or a scroll amount.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import de.ixvirex.rpdb.android.activities.entry.DetailsActivity;
import de.ixvirex.rpdb.android.activities.main.MainActivity;
import de.ixvirex.rpdb.android.activities.profile.ProfileActivity;
import de.ixvirex.rpdb.shared.models.AttributeParameter;
import de.ixvirex.rpdb.shared.models.ParameterPreset;
import de.ixvirex.rpdb.shared.models.Profile;

import java.lang.invoke.VarHandle;
import java.util.concurrent.CancellationException;

public final class ActionHandler implements Function1 {
    /**
     * Cases 0 to 28 are handled explicitly; every other value, negative ones included, falls into
     * the default draw case.
     */
    public final int caseIndex;
    /**
     * Not final and not set by the constructor, so it must be assigned before the first invoke;
     * until then every case that dereferences it fails.
     */
    public Object capturedValue;

    public ActionHandler(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object lock) {
        switch (this.caseIndex) {
            case 0:
                return ComposeUtils.areEqual(((MeasuredSize) lock).size, (NodeKey) this.capturedValue);
            case 1:
                final SelectionController controller = (SelectionController) this.capturedValue;
                int intValue = (int) ((Integer) lock);
                // The launch only schedules SelectIndexBlock on the controller's scope with the
                // given index, so invoke returns Unit before the selection runs.
                CoroutineLauncher.launch(controller.scope, null, null, new SelectIndexBlock(intValue, controller, null), 3);
                return Unit.INSTANCE;
            case 2:
                final Resumable resumable = (ResumableTask) this.capturedValue;
                Unit unit = Unit.INSTANCE;
                // Only the call that flips ResumeGuard.resumed from false to true resumes the
                // task, so repeated invocations resume it at most once while that flag stays true.
                if (ResumeGuard.resumed.compareAndSet(false, true)) {
                    resumable.resume(unit);
                }
                return unit;
            case 3:
                CanvasDrawNode canvasNode = (CanvasDrawNode) this.capturedValue;
                DrawScope drawScope = (DrawScope) lock;
                DrawCanvas drawContext = drawScope.getDrawContext().getCanvas();
                Function2 function2 = canvasNode.onDraw;
                if (function2 != null) {
                    // The canvas and the draw context's size go to onDraw; a null onDraw draws
                    // nothing.
                    function2.invoke(drawContext, drawScope.getDrawContext().size);
                }
                return Unit.INSTANCE;
            case 4:
                final PointerInputNode inputNode = (PointerInputNode) this.capturedValue;
                PointerEvent pointerEvent = (PointerEvent) lock;
                // The node handles the event before its optional listener sees the same event.
                inputNode.handlePointerEvent(pointerEvent);
                Function1 function1 = inputNode.pointerListener;
                if (function1 != null) {
                    function1.invoke(pointerEvent);
                }
                return Unit.INSTANCE;
            case 5:
                BooleanHolder flag = (BooleanHolder) this.capturedValue;
                BaseModifierNode node = (BaseModifierNode) lock;
                // Acts as a traversal visitor: nodes without needsInvalidate let the walk
                // continue, and the first node that has it clears the shared flag and stops the
                // walk, so the flag keeps its caller-set value when no node needs invalidation.
                if (!node.needsInvalidate) {
                    return TraversalAction.ContinueTraversal;
                }
                flag.value = false;
                return TraversalAction.CancelTraversal;
            case 6:
                return new ListLayoutScope((ListLayoutSource) this.capturedValue);
            case 7:
                return new GridLayoutScope((GridLayoutSource) this.capturedValue);
            case 8:
                Function2 callback = (Function2) this.capturedValue;
                ValuePair pair = (ValuePair) lock;
                callback.invoke(pair.first, pair.second);
                return Unit.INSTANCE;
            case 9:
                final MeasurePolicyHelper helper = (MeasurePolicyHelper) this.capturedValue;
                final ScrollInfo scrollInfo = helper.scrollInfo;
                final ScrollObserver scrollObserver = helper.scrollObserver;
                final boolean notifyScroll = helper.notifyScroll;
                // The incoming delta is negated here and the result is negated back at the end, so
                // the caller gets the consumed amount in its own sign.
                float dragDelta = -((Float) lock).floatValue();
                int helperFlags = MeasurePolicyHelper.STABLE_FLAGS;
                // Scrolling past an end consumes nothing: a positive input makes dragDelta
                // negative and needs canScrollForward, and a negative input needs
                // canScrollBackward.
                if ((dragDelta < 0.0f && !helper.canScrollForward()) || (dragDelta > 0.0f && !helper.canScrollBackward())) {
                    return -0.0f;
                }
                // Up to half a pixel may be left pending from earlier drags; anything larger at
                // drag start is reported as an illegal state.
                if (!(Math.abs(helper.pendingScroll) <= 0.5f)) {
                    Checks.illegalState("entered drag with non-zero pending scroll");
                }
                helper.dragStarted = true;
                helper.pendingScroll += dragDelta;
                // While the accumulated pending scroll stays within half a pixel nothing is
                // applied and the leftover step below is skipped, so the full delta is still
                // reported consumed; small drags pile up until they exceed 0.5.
                if (Math.abs(helper.pendingScroll) > 0.5f) {
                    float newOffset = helper.pendingScroll;
                    // Snapshots shift by whole pixels, e.g. a pending scroll of -10.4 shifts by
                    // -10.
                    int newPxOffset = Math.round(newOffset);
                    LayoutSnapshot layout = (LayoutSnapshot) helper.layoutState.getValue();
                    // A null result means the current layout can't absorb the shift in place.
                    LayoutSnapshot shifted = layout.shiftedBy(newPxOffset, !helper.lookaheadActive);
                    LayoutSnapshot applied = null;
                    if (shifted != null) {
                        LayoutSnapshot lookahead = helper.lookaheadSnapshot;
                        if (lookahead != null) {
                            LayoutSnapshot shiftedLookahead = lookahead.shiftedBy(newPxOffset, true);
                            // the shifted layout is only used when the lookahead one could be shifted too
                            if (shiftedLookahead != null) {
                                helper.lookaheadSnapshot = shiftedLookahead;
                                applied = shifted;
                            }
                        } else {
                            applied = shifted;
                        }
                    }
                    if (applied != null) {
                        // The shifted snapshot is applied and remeasureTrigger is written so
                        // readers of that state see a change.
                        helper.applySnapshot(applied, helper.lookaheadActive, true);
                        helper.remeasureTrigger.setValue(Unit.INSTANCE);
                        // Consumption is the drop in pendingScroll between reading newOffset and
                        // applying the snapshot.
                        float scrollConsumed = newOffset - helper.pendingScroll;
                        if (notifyScroll) {
                            scrollObserver.onScrolled(scrollInfo, scrollConsumed, applied);
                        }
                    } else {
                        // Without a shiftable snapshot the scroll stays pending and a remeasure is
                        // forced if a remeasurement target is attached; observers still get the
                        // current snapshot.
                        Remeasurement remeasurement = helper.remeasurement;
                        if (remeasurement != null) {
                            ((RemeasurableNode) remeasurement).forceRemeasure();
                        }
                        float f2 = newOffset - helper.pendingScroll;
                        LayoutSnapshot snapshot = helper.currentSnapshot();
                        if (notifyScroll) {
                            scrollObserver.onScrolled(scrollInfo, f2, snapshot);
                        }
                    }
                }
                // Anything over half a pixel still pending counts as unconsumed: it is taken off
                // dragDelta and cleared so the next drag passes the start check. Example: an input
                // of 10 gives dragDelta -10; if all of it stays pending, 0 is returned, and if the
                // pending scroll drops to zero, 10 is returned.
                if (!(Math.abs(helper.pendingScroll) <= 0.5f)) {
                    float leftoverDrag = helper.pendingScroll;
                    dragDelta -= leftoverDrag;
                    helper.pendingScroll = 0.0f;
                }
                return -dragDelta;
            case 10:
                Condition condition = (Condition) this.capturedValue;
                // A null condition matches every argument.
                return Boolean.valueOf(condition == null ? true : condition.matches(lock));
            case 11:
                Context context = (MainActivity) this.capturedValue;
                Long l = (Long) lock;
                long l2 = l.longValue();
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                // Opens DetailsActivity for the given entry id, passed as the long extra
                // "ENTRY_ID".
                Intent intent = new Intent(context, (Class<?>) DetailsActivity.class);
                intent.putExtra("ENTRY_ID", l2);
                context.startActivity(intent);
                return Unit.INSTANCE;
            case 12:
                MutexLock mutex = (MutexLock) this.capturedValue;
                Throwable throwable = (Throwable) lock;
                // The mutex is released whether the completion throwable is null or not.
                mutex.unlock();
                return Unit.INSTANCE;
            case 13:
                ItemOwner owner = (ItemOwner) this.capturedValue;
                // Reference identity, not equals, decides ownership.
                return ((OwnedItem) lock).owner == owner;
            case 14:
                ((ContentBuilderPart) this.capturedValue).append((ContentItem) lock);
                // Always reports TRUE after appending.
                return Boolean.TRUE;
            case 15:
                GestureController2 gestureController = (GestureController2) this.capturedValue;
                ParcelableMarker parcelableMarker = (ParcelableMarker) lock;
                // The layer's alpha follows the zoom's current value each time this runs.
                float floatValue = ((Number) gestureController.zoom.current()).floatValue();
                ((LayerScope) parcelableMarker).setAlpha(floatValue);
                return Unit.INSTANCE;
            case 16:
                CheckedEntry entry = (CheckedEntry) ((ScopedDataStore) this.capturedValue).results.get((NodeKey) lock);
                // Keys without an entry count as unchecked.
                return Boolean.valueOf(entry == null ? false : entry.checked);
            case 17:
                ScrollDeltaHandler deltaHandler = (ScrollDeltaHandler) this.capturedValue;
                float value = ((Float) lock).floatValue();
                ViewHost host = deltaHandler.host;
                // The delta is converted to units of the viewport size, and a zero viewport yields
                // 0 instead of dividing by zero; e.g. 300 over a viewport of 100 adds 3 to the
                // offset before clamping.
                float extent = host.viewportSize() != 0 ? value / host.viewportSize() : 0.0f;
                int delta = StateRestorer.roundToInt(extent);
                int newOffset2 = host.currentOffset() + delta;
                // The host clamps the new offset before it is stored in offsetState.
                int limitPos = host.clampOffset(newOffset2);
                host.offsetState.setIntValue(limitPos);
                return Unit.INSTANCE;
            case 18:
                // Builds the key "preset-" followed by the name of the preset at the given index.
                return StringFormatter.concat("preset-", ((ParameterPreset) ((AttributeParameter) this.capturedValue).getPresets().get((int) ((Integer) lock))).getName());
            case 19:
                MotionEvent child = (MotionEvent) lock;
                ((TouchCallback) ((TouchHandlerHolder) this.capturedValue).getHandler()).invoke(child);
                return Unit.INSTANCE;
            case 20:
                final ProfileActivity activity = (ProfileActivity) this.capturedValue;
                long profileId = ((Long) lock).longValue();
                ProfileManager manager = activity.profileManager;
                if (manager != null) {
                    // The chosen profile is selected before the activity finishes; a null
                    // profileManager is reported through throwUninitialized instead.
                    manager.selectProfile(profileId);
                    activity.finish();
                } else {
                    ComposeUtils.throwUninitialized("profileManager");
                    throw null;
                }
                return Unit.INSTANCE;
            case 21:
                // Builds the key "profile-" followed by the id of the profile at the given index.
                return TimeUnitNames.concat("profile-", ((Profile) ((ProfileManager) this.capturedValue).profiles.get((int) ((Integer) lock))).getId());
            case 22:
                final ObjectMapKeys recomposer = (ObjectMapKeys) this.capturedValue;
                Throwable effectJob = (Throwable) lock;
                ObjectMapKeys.Companion companion = ObjectMapKeys.Companion;
                // The cancellation carries the completed effect job's throwable as its cause, so
                // the shutdown reason is kept.
                CancellationException exception = new CancellationException("Recomposer effect job completed");
                exception.initCause(effectJob);
                // Changes happen under stateLock, so runnerJob, pendingWork, closeCause and
                // stateFlow are updated together.
                synchronized (recomposer.stateLock) {
                    CoroutineJob job = recomposer.runnerJob;
                    if (job != null) {
                        // While a runner job is present the recomposer moves to ShuttingDown,
                        // cancels that job and drops pending work; the step after that is left to
                        // the completion handler, which captures the recomposer and the cause.
                        recomposer.stateFlow.update(null, RunState.ShuttingDown);
                        job.cancel(exception);
                        recomposer.pendingWork = null;
                        final DispatchingLambda completionHandler = new DispatchingLambda(4);
                        completionHandler.capturedValue = recomposer;
                        completionHandler.capturedExtra = effectJob;
                        // The fence orders the handler's field stores before the handler is passed
                        // to the job, so another thread running it sees both fields.
                        VarHandle.storeStoreFence();
                        job.invokeOnCompletion((DispatchingLambda) completionHandler);
                    } else {
                        // Without a runner job there is nothing to wait for, so the cause is
                        // recorded and the state goes straight to ShutDown.
                        recomposer.closeCause = exception;
                        recomposer.stateFlow.update(null, RunState.ShutDown);
                    }
                }
                return Unit.INSTANCE;
            case 23:
                ObjectVisitor visitor = (ObjectVisitor) this.capturedValue;
                ObjectMapKeys.Companion keysCompanion = ObjectMapKeys.Companion;
                ((SetVisitor) visitor).visit(lock);
                return Unit.INSTANCE;
            case 24:
                DatabaseHolder holder = (DatabaseHolder) this.capturedValue;
                Database2 database2 = (Database2) lock;
                int holderFlags = DatabaseHolder.STABLE_FLAGS;
                // getClass throws NullPointerException for a null argument before it can be
                // stored.
                database2.getClass();
                holder.database = database2;
                return Unit.INSTANCE;
            case 25:
                Condition heldCondition = ((ConditionHolder) this.capturedValue).condition;
                // Same rule as case 10, but the condition is read from the holder on each call, so
                // later changes to it take effect.
                return Boolean.valueOf(heldCondition == null ? true : heldCondition.matches(lock));
            case 26:
                MutableFloatStateImpl history = (MutableFloatStateImpl) this.capturedValue;
                ParcelableMarker parcelableMarker2 = (ParcelableMarker) lock;
                float hostValue = history.getFloatValue();
                ((LayerScope) parcelableMarker2).setAlpha(hostValue);
                return Unit.INSTANCE;
            case 27:
                IndicatorNode indicator = (IndicatorNode) this.capturedValue;
                ParcelableMarker marker = (ParcelableMarker) lock;
                Float f3 = 1.0f;
                Float f5 = 0.0f;
                PullState pull = indicator.pullState;
                State alpha = indicator.alphaAnimation;
                State progress = indicator.progressAnimation;
                float distance = pull.getDistance();
                Pair heights;
                // heights holds the target progress first and the target alpha second. Not pulling
                // gives (0, 1); a pull within density times THRESHOLD gives its fraction with full
                // alpha, e.g. 40 of an 80 px threshold gives (0.5, 1); NaN or a pull past the
                // threshold gives (1, 0).
                if (!indicator.pullState.isPulling()) {
                    heights = new Pair(f5, f3);
                } else if (!Float.isNaN(distance)
                        && !(distance > ((LayerScope) marker).density.getDensity() * IndicatorDefaults.THRESHOLD)) {
                    Float fraction = RangesKt.coerceIn(distance / (((LayerScope) marker).density.getDensity() * IndicatorDefaults.THRESHOLD), 0.0f, 1.0f);
                    heights = new Pair(fraction, f3);
                } else {
                    heights = new Pair(f3, f5);
                }
                final FloatHolder offsetRef = new FloatHolder();
                offsetRef.value = ((Number) heights.first).floatValue();
                float fractionOffset = ((Number) heights.second).floatValue();
                int status = ((ResultKind) indicator.statusProvider.invoke()).kind;
                ResultKind.Companion.getClass();
                // needs is false when the status equals IDLE, or when alpha is nonzero and
                // progress is at most 0.55; otherwise progress is forced to 0 and alpha to 1.
                final boolean needs = !(status == ResultKind.IDLE || (fractionOffset != 0.0f && !(offsetRef.value > 0.55f)));
                if (needs) {
                    offsetRef.value = 0.0f;
                    fractionOffset = 1.0f;
                }
                // Animations start only when the target changes: fading to 0 uses NodeAction, and
                // any other alpha animates with AnimateToBlock.
                if (fractionOffset != ((Number) alpha.target.getValue()).floatValue()) {
                    if (fractionOffset == 0.0f) {
                        CoroutineLauncher.launch(indicator.getCoroutineScope(), null, null, new NodeAction(indicator, null, 15), 3);
                    } else {
                        CoroutineLauncher.launch(indicator.getCoroutineScope(), null, null, new AnimateToBlock(alpha, fractionOffset, null, 1), 3);
                    }
                }
                if (offsetRef.value != ((Number) progress.target.getValue()).floatValue()) {
                    // Progress switches to tracking through TrackBlock when old and new targets
                    // are both nonzero and the status kind is nonzero, or when needs holds with a
                    // nonzero status; otherwise it animates straight to the new value.
                    if ((offsetRef.value != 0.0f && ((Number) progress.target.getValue()).floatValue() != 0.0f && ((ResultKind) indicator.statusProvider.invoke()).kind != 0) || (needs && status != 0)) {
                        CoroutineLauncher.launch(indicator.getCoroutineScope(), null, null, new TrackBlock(indicator, offsetRef, null, 27), 3);
                    } else {
                        float res = offsetRef.value;
                        CoroutineLauncher.launch(indicator.getCoroutineScope(), null, null, new AnimateToBlock(progress, res, null, 2), 3);
                    }
                }
                // Scale is interpolated between 1 and 0.5 by the current progress, and alpha is
                // multiplied by it so the indicator fades as it shrinks.
                float scale = Lerp.lerp(1.0f, 0.5f, ((Number) progress.current()).floatValue());
                float slideOffset = IndicatorDefaults.SLIDE_OFFSET;
                LayerScope layer = (LayerScope) marker;
                float offsetPx = layer.density.getDensity() * slideOffset;
                // The indicator moves up by the progress times SLIDE_OFFSET, converted to pixels
                // with the layer's density.
                float thumbOffset = -(((Number) progress.current()).floatValue() * offsetPx);
                layer.setAlpha(((Number) alpha.current()).floatValue() * scale);
                layer.setScaleX(scale);
                layer.setScaleY(scale);
                layer.setTranslationY(thumbOffset);
                final long origin = JobCanceller.packOrigin(0.5f, 0.0f);
                layer.setTransformOrigin(origin);
                return Unit.INSTANCE;
            case 28:
                OffsetMapper mapper = (OffsetMapper) this.capturedValue;
                PackedOffset otherNode = (PackedOffset) lock;
                // The packed offset is mapped against the mapper's source and extent and boxed
                // again.
                return PackedOffset.box(mapper.map(mapper.source, otherNode.packed, mapper.extent));
            default:
                DrawTarget target = (DrawTarget) this.capturedValue;
                DrawNode drawNode = (DrawNode) lock;
                // Any unmatched caseIndex draws the target's content into the given node.
                NodeDrawer.draw(drawNode, target.content);
                return Unit.INSTANCE;
        }
    }
}
