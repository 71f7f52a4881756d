/*
 * Runs one of thirty behaviours chosen by caseId, reading captured values from first and second
 * and the call's input from invoke's argument. The cases cover touch dispatch, database inserts
 * and updates, list building, layout placement, scroll and overscroll, animation frames, link
 * styling and clipping, and registry bookkeeping. The constructor sets only caseId, so callers
 * must fill first and second before invoke runs. Where a case builds another callback, it fills
 * that callback's fields and then issues a store-store fence, so those writes are visible before
 * the callback is handed on.
 */
package app.core;

import android.view.MotionEvent;

import de.ixvirex.rpdb.android.shared.persistence.TileAttributeDao;
import de.ixvirex.rpdb.shared.models.Profile;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

// Shared body of many small callbacks: caseId selects the callback, first and second hold its captured values.
public final class DispatchingLambda implements Function1 {
    public Object first;
    public Object second;
    public final int caseId;

    public DispatchingLambda(int caseId) {
        this.caseId = caseId;
    }

    /**
     * Most cases return Unit.INSTANCE. Case 6 returns a boxed packed value, cases 21 and 22 return
     * handle objects, and case 26 returns a changed-row count.
     */
    @Override public final Object invoke(Object value) {
        try {
            switch (caseId) {
                case 0: {
                    InteropFilterState lastDownEvent = (InteropFilterState) first;
                    InteropFilter uiEvent = (InteropFilter) second;
                    MotionEvent pointerEvent = (MotionEvent) value;
                    // Only on a down event (masked action 0) is the handler's result stored as the
                    // dispatch state. Later events still reach the handler, but their results are
                    // ignored, so the state decided at the down event stays in force.
                    if (pointerEvent.getActionMasked() == 0) {
                        lastDownEvent.dispatchState = ((Boolean) ((TouchHandler) uiEvent.getOnTouchEvent()).invoke(pointerEvent)).booleanValue()
                                ? DispatchState.Dispatching : DispatchState.NotDispatching;
                    } else {
                        ((TouchHandler) uiEvent.getOnTouchEvent()).invoke(pointerEvent);
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    RecordDao dao = (RecordDao) first;
                    Record record = (Record) second;
                    SupportDatabase database = (SupportDatabase) value;
                    // Inserts the captured record through the DAO's insert adapter on the database
                    // passed in. Cases 15, 25, 28 and the default follow the same pattern with
                    // other entity types.
                    dao.insertAdapter.insert(database, record);
                    return Unit.INSTANCE;
                }
                case 2: {
                    ProfileManager manager = (ProfileManager) first;
                    Function1 onFabClicked = (Function1) second;
                    ListBuilderScope scope = (ListBuilderScope) value;
                    // Adds one header item built from a block that captures the manager and click
                    // callback. It then adds one row per profile.
                    ComposableBlock header = new ComposableBlock(6);
                    header.second = manager;
                    header.first = onFabClicked;
                    // The fence orders the writes to header's fields before the block is published
                    // inside headerContent. The same pattern recurs after every block built below.
                    VarHandle.storeStoreFence();
                    ConfigSet headerContent = new ConfigSet(-438066718, true, header);
                    ListBuilder builder = (ListBuilder) scope;
                    builder.item("any", headerContent);
                    // The row count is taken from manager.profiles at this moment. Profiles added
                    // later appear only when this builder runs again.
                    int size = manager.profiles.size();
                    ActionHandler keys = new ActionHandler(21);
                    keys.first = manager;
                    VarHandle.storeStoreFence();
                    IndexedBlock rows = new IndexedBlock(4);
                    rows.first = manager;
                    rows.second = onFabClicked;
                    VarHandle.storeStoreFence();
                    builder.items(size, keys, new ConfigSet(-849163635, true, rows));
                    return Unit.INSTANCE;
                }
                case 3: {
                    Function1 onSelect = (Function1) first;
                    Profile profile = (Profile) second;
                    // Only the profile's id, not the profile itself, reaches the selection
                    // callback.
                    onSelect.invoke(profile.getId());
                    return Unit.INSTANCE;
                }
                case 4: {
                    ObjectMapKeys owner = (ObjectMapKeys) first;
                    Throwable cause = (Throwable) second;
                    Throwable throwable = (Throwable) value;
                    // Everything here runs under the owner's lock. If a cause was captured, the
                    // incoming throwable is attached to it as suppressed, unless that throwable is
                    // null or a CancellationException.
                    synchronized (owner.lock) {
                        if (cause != null) {
                            if (throwable != null) {
                                if (throwable instanceof CancellationException) {
                                    throwable = null;
                                }
                                if (throwable != null) {
                                    ThrowableKt.addSuppressed(cause, throwable);
                                }
                            }
                        } else {
                            cause = null;
                        }
                        // closeCause is overwritten on every call, including with null when no
                        // cause was captured.
                        owner.closeCause = cause;
                        // compareAndSet from null moves the state to ShutDown only if no state has
                        // been set yet. Any existing state is left as it is.
                        owner.state.compareAndSet(null, RunState.ShutDown);
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    ObjectVisitor visitor = (ObjectVisitor) first;
                    ObjectMap map = (ObjectMap) second;
                    ((ObjectVisitorImpl) visitor).accept(value);
                    if (map != null) {
                        map.add(value);
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    ScrollHandler handler = (ScrollHandler) first;
                    // Unwraps the packed value from the argument and dispatches it with the
                    // captured target and the handler's own source. The result is boxed again
                    // before returning.
                    return BitsConstants.box(handler.dispatchScroll((ScrollTarget) second, ((BitsConstants) value).packedValue, handler.source));
                }
                case 7: {
                    SwipeTracker tracker = (SwipeTracker) first;
                    MutableFlag2 completedSignal = (MutableFlag2) second;
                    SwipeTarget target = tracker.currentTarget();
                    // The signal is only ever set to true: while it is still false and the current
                    // target is a CompletedTarget marked completed. This case never resets it.
                    if (!((Boolean) completedSignal.getValue()).booleanValue() && target instanceof CompletedTarget && ((CompletedTarget) target).completed) {
                        completedSignal.setValue(Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    ScrollTarget target = (ScrollTarget) first;
                    FloatRef previous = (FloatRef) second;
                    AnimationFrame frame = (AnimationFrame) value;
                    // Scrolls by the change since the last frame, then stores the current value,
                    // so the scrolls add up to the total animated change. For example, with
                    // previous at 0, frame values 30 then 75 scroll by 30 and then by 45.
                    target.scrollBy(((Number) frame.valueState.getValue()).floatValue() - previous.value);
                    previous.value = ((Number) frame.valueState.getValue()).floatValue();
                    return Unit.INSTANCE;
                }
                case 9: {
                    ArrayList childrenOffsets = (ArrayList) first;
                    PlaceableItem feasibleMeasurable = (PlaceableItem) second;
                    PlaceableItem.Scope layoutScope = (PlaceableItem.Scope) value;
                    // Places every child at offset 0,0 in list order, and the captured measurable
                    // after all of them.
                    final int childrenOffsetsSize = childrenOffsets.size();
                    for (int i = 0; i < childrenOffsetsSize; i++) {
                        PlaceableItem.Scope.place(layoutScope, (PlaceableItem) childrenOffsets.get(i), 0, 0);
                    }
                    PlaceableItem.Scope.place(layoutScope, feasibleMeasurable, 0, 0);
                    return Unit.INSTANCE;
                }
                case 10: {
                    PlaceableItem measured = (PlaceableItem) first;
                    Placeholders placeholdersAfter = (Placeholders) second;
                    PlaceableItem.Scope layoutScope = (PlaceableItem.Scope) value;
                    // The layer block is an ActionHandler built with selector 27 and capturing
                    // placeholdersAfter. measured is placed at the origin with it.
                    ActionHandler layerBlock = new ActionHandler(27);
                    layerBlock.first = placeholdersAfter;
                    VarHandle.storeStoreFence();
                    PlaceableItem.Scope.placeWithLayer(layoutScope, measured, 0, 0, layerBlock);
                    return Unit.INSTANCE;
                }
                case 11: {
                    OverscrollState state = (OverscrollState) first;
                    TaskExecutor containerState = (TaskExecutor) second;
                    DragEvents.Delta dragEvent = (DragEvents.Delta) value;
                    // A reversed drag scales the delta by -1, any other drag by 1.
                    float dragAmount = dragEvent.reverse ? -1.0F : 1.0F;
                    long change = dragEvent.offset;
                    // keepAxis gets 1 for a horizontal container and 2 otherwise. The kept packed
                    // offset is then scaled by dragAmount before it is applied as user-input
                    // overscroll.
                    long overscrollDelta = BitsConstants.times(containerState.orientation == Orientation.Horizontal
                            ? BitsConstants.keepAxis(1, change) : BitsConstants.keepAxis(2, change), dragAmount);
                    state.applyOverscroll(ScrollSource.userInput, overscrollDelta);
                    return Unit.INSTANCE;
                }
                case 12: {
                    PlaceableItem constrained = (PlaceableItem) first;
                    ConstraintNode constraintsSet = (ConstraintNode) second;
                    // The layer block is read from the node at call time, so a block replaced on
                    // the node between calls is picked up.
                    PlaceableItem.Scope.placeWithLayer((PlaceableItem.Scope) value, constrained, 0, 0, constraintsSet.layerBlock);
                    return Unit.INSTANCE;
                }
                case 13: {
                    Function2 draw = (Function2) first;
                    VectorConverter converter = (VectorConverter) second;
                    AnimationFrame frame = (AnimationFrame) value;
                    // Turns the frame's velocity vector back into a value through the converter's
                    // fromVector function, then passes the current value and that velocity to
                    // draw.
                    draw.invoke(frame.valueState.getValue(), ((VectorConverterImpl) converter).fromVector.invoke(frame.velocityVector));
                    return Unit.INSTANCE;
                }
                case 14: {
                    SemanticsHolder holder = (SemanticsHolder) first;
                    ToggleCallback onToggle = (ToggleCallback) second;
                    Boolean checked = (Boolean) value;
                    int mark;
                    // The holder's mark is set before onToggle runs, so it reflects the new
                    // checked value even if the callback throws.
                    if (checked.booleanValue()) {
                        mark = SemanticsId.markOn;
                    } else {
                        mark = SemanticsId.markOff;
                    }
                    ((SemanticsTarget) holder).setMark(mark);
                    onToggle.invoke(checked);
                    return Unit.INSTANCE;
                }
                case 15: {
                    EntryDao dao = (EntryDao) first;
                    Entry entry = (Entry) second;
                    SupportDatabase database = (SupportDatabase) value;
                    dao.insertAdapter.insert(database, entry);
                    return Unit.INSTANCE;
                }
                case 16: {
                    Listener.Range range = (Listener.Range) first;
                    LinkStateFlags flags = ((ListenerChain) second).flags;
                    ListenerEditor editor = (ListenerEditor) value;
                    // Builds the link's effective style in layers. Base comes first, then focused
                    // if flag bit 1 is set, hovered if bit 2 is set and pressed if bit 4 is set,
                    // each merged onto the result so far. For example, flags 5 with no hover gives
                    // base merged with focused, and that result merged with pressed.
                    LinkItem link = (LinkItem) range.item;
                    LinkStyles styles = link.getStyles();
                    StyleSpec baseStyle;
                    if (styles != null) {
                        baseStyle = styles.base;
                    } else {
                        baseStyle = null;
                    }
                    StyleSpec focused;
                    LinkStyles focusedStyles;
                    if ((1 & flags.getFlags()) != 0 && (focusedStyles = link.getStyles()) != null) {
                        focused = focusedStyles.focused;
                    } else {
                        focused = null;
                    }
                    if (baseStyle != null) {
                        focused = baseStyle.merge(focused);
                    }
                    StyleSpec hovered;
                    LinkStyles hoveredStyles;
                    if ((2 & flags.getFlags()) != 0 && (hoveredStyles = link.getStyles()) != null) {
                        hovered = hoveredStyles.hovered;
                    } else {
                        hovered = null;
                    }
                    if (focused != null) {
                        hovered = focused.merge(hovered);
                    }
                    StyleSpec pressed = null;
                    if ((flags.getFlags() & 4) != 0) {
                        LinkStyles pressedStyles = link.getStyles();
                        if (pressedStyles != null) {
                            pressed = pressedStyles.pressed;
                        }
                    }
                    Object merged = hovered != null ? hovered.merge(pressed) : pressed;
                    MutableHolder holder = new MutableHolder();
                    Listener source = editor.source;
                    // The mapper captures the holder, the range and the merged style.
                    CaptureLambda mapper = new CaptureLambda(12);
                    mapper.first = holder;
                    mapper.second = range;
                    mapper.third = merged;
                    VarHandle.storeStoreFence();
                    Listener.Builder builder = new Listener.Builder(source);
                    ArrayList ranges = builder.ranges;
                    int size = ranges.size();
                    // Each range of a fresh builder over the editor's source is mapped, and the
                    // result replaces the range at the same index. The built listener becomes the
                    // editor's result.
                    for (int i = 0; i < size; i++) {
                        MutableRange mutableRange = (MutableRange) ranges.get(i);
                        Listener.Range mapped = (Listener.Range) mapper.invoke(mutableRange.toRange(Integer.MIN_VALUE));
                        ranges.set(i, new MutableRange(mapped.item, mapped.start, mapped.end, mapped.tag));
                    }
                    editor.result = builder.build();
                    return Unit.INSTANCE;
                }
                case 17: {
                    ListenerGroup group = (ListenerGroup) first;
                    Listener.Range range = (Listener.Range) second;
                    ParcelableMarker drawScope = (ParcelableMarker) value;
                    Listener listener = group.listener;
                    MutableFlag layoutResultState = group.layoutResult;
                    // A clip path is made only when the stored layout was produced for this same
                    // listener and the range is visible in it. Otherwise no shape is set and the
                    // draw scope is left unclipped.
                    TrackerRef layout = (TrackerRef) layoutResultState.getValue();
                    Listener layoutText;
                    LayoutInput input;
                    if (layout != null && (input = layout.layoutInput) != null) {
                        layoutText = input.text;
                    } else {
                        layoutText = null;
                    }
                    TrackerRef currentLayout;
                    Painter path;
                    Listener.Range visibleRange;
                    if (Equality.areEqual(listener, layoutText) && (currentLayout = (TrackerRef) layoutResultState.getValue()) != null
                            && (visibleRange = ListenerGroup.rangeFor(range, currentLayout)) != null) {
                        int end = visibleRange.end;
                        int start = visibleRange.start;
                        path = currentLayout.getPathForRange(start, end);
                        BoxRect startBox = currentLayout.getBoundingBox(start);
                        int last = end - 1;
                        BoxRect endBox = currentLayout.getBoundingBox(last);
                        // left is the smaller of the two boxes' left edges only when the range
                        // starts and ends on one line. A range spanning lines uses 0.
                        float left = currentLayout.getLineForOffset(start) == currentLayout.getLineForOffset(last)
                                ? Math.min(endBox.left, startBox.left) : 0.0F;
                        float top = startBox.top;
                        // Packs left into the high 32 bits and top into the low 32 bits. The mask
                        // keeps top's sign bits out of the high half. For example, left 10 and top
                        // 20 move the path by -10,-20.
                        long offset = (long) Float.floatToRawIntBits(left) << 32
                                | Float.floatToRawIntBits(top) & 0xffffffffL;
                        // Flipping the sign bits of both packed floats moves the path by the negated offset
                        path.translate(offset ^ 0x8000000080000000L);
                    } else {
                        path = null;
                    }
                    ClipShape shape = null;
                    if (path != null) {
                        shape = new ClipShape();
                        shape.path = path;
                        VarHandle.storeStoreFence();
                    }
                    if (shape != null) {
                        LayerProps layer = (LayerProps) drawScope;
                        layer.setShape(shape);
                        layer.setClip(true);
                    }
                    return Unit.INSTANCE;
                }
                case 18: {
                    ArrayList placements = (ArrayList) first;
                    ArrayList deferredPlacements = (ArrayList) second;
                    PlaceableItem.Scope layoutScope = (PlaceableItem.Scope) value;
                    // Either list may be null and is then skipped.
                    if (placements != null) {
                        int size = placements.size();
                        for (int i = 0; i < size; i++) {
                            Pair pair = (Pair) placements.get(i);
                            PlaceableItem.Scope.placeAt(layoutScope, (PlaceableItem) pair.first, ((PackedOffset) pair.second).packedValue);
                        }
                    }
                    // Deferred placements call their offset source only now, at placement time.
                    // When no source was given, they fall back to offset 0.
                    if (deferredPlacements != null) {
                        int size = deferredPlacements.size();
                        for (int i = 0; i < size; i++) {
                            Pair pair = (Pair) deferredPlacements.get(i);
                            PlaceableItem placeable = (PlaceableItem) pair.first;
                            ActionType offsetSource = (ActionType) pair.second;
                            long offset;
                            if (offsetSource != null) {
                                offset = ((PackedOffset) offsetSource.invoke()).packedValue;
                            } else {
                                offset = 0L;
                            }
                            PlaceableItem.Scope.placeAt(layoutScope, placeable, offset);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 19: {
                    TileAttributeDao dao = (TileAttributeDao) first;
                    Iterable items = (List) second;
                    SupportDatabase database = (SupportDatabase) value;
                    TileAttributeAdapter queries = dao.queries;
                    // A null list inserts nothing. Otherwise one prepared statement is reused:
                    // each non-null item is bound, stepped and reset, and null items are skipped.
                    if (items != null) {
                        Statement statement = database.prepare("INSERT OR ABORT INTO `tile_attribute` (`tile`,`attribute`) VALUES (?,?)");
                        try {
                            for (Object item : items) {
                                if (item != null) {
                                    queries.bind(statement, item);
                                    statement.step();
                                    statement.reset();
                                }
                            }
                        } catch (Throwable e) {
                            // On any failure the statement is closed along with the error, and the
                            // error is rethrown, so items after the failing one are not inserted.
                            // Because of OR ABORT, a constraint conflict makes step fail in this
                            // way.
                            StateRestorer.closeFinally(statement, e);
                            throw e;
                        }
                        StateRestorer.closeFinally(statement, null);
                    }
                    return Unit.INSTANCE;
                }
                case 20: {
                    Function2 callback = (Function2) first;
                    String text = (String) second;
                    // The argument is passed first and the captured text second.
                    callback.invoke(value, text);
                    return Unit.INSTANCE;
                }
                case 21: {
                    CoroutineScopeRef scope = (CoroutineScopeRef) first;
                    AnimationSpec animationSpec = (AnimationSpec) second;
                    // Launches the animation block undispatched in the captured scope. The launch
                    // result is not kept, and a new NoOpDisposable is returned instead.
                    CoroutineLauncher.launch(scope, null, StartMode.UNDISPATCHED, new LaunchedBlock(animationSpec, null), 1);
                    return new NoOpDisposable();
                }
                case 22: {
                    AnimationSpec observer = (ObservedAnimationSpec) first;
                    AnimationSpec.ProgressAnimation listener = (AnimationSpec.ProgressAnimation) second;
                    // Adds the listener to the observer's list, then returns a ListenerRemoval
                    // built from that same observer and listener.
                    observer.listeners.add(listener);
                    return new ListenerRemoval(observer, listener);
                }
                case 23: {
                    CacheRegistry registry = (CacheRegistry) first;
                    CacheKey key = (CacheKey) second;
                    CacheEntry entry = (CacheEntry) value;
                    // Under the registry lock, an active entry is put under key, while an inactive
                    // entry removes key from entries.
                    synchronized (registry.lock) {
                        boolean active = entry.isActive();
                        ByteBuffer2 entries = registry.entries;
                        if (active) {
                            entries.put(key, entry);
                        } else {
                            entries.remove(key);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 24: {
                    FrameTicker ticker = (FrameTicker) first;
                    Function1 onFrame = (Function1) second;
                    // The pending delta is read and cleared before onFrame runs, so each
                    // accumulated delta is delivered once. A delta added during onFrame waits for
                    // the next call.
                    float deltaMillis = ticker.pendingDelta;
                    ticker.pendingDelta = 0.0F;
                    onFrame.invoke(deltaMillis);
                    return Unit.INSTANCE;
                }
                case 25: {
                    WorkRecordDao dao = (WorkRecordDao) first;
                    WorkRecord record = (WorkRecord) second;
                    SupportDatabase database = (SupportDatabase) value;
                    dao.insertAdapter.insert(database, record);
                    return Unit.INSTANCE;
                }
                case 26: {
                    WorkState state = (WorkState) first;
                    String id = (String) second;
                    SupportDatabase database = (SupportDatabase) value;
                    // The finally block closes the statement even when binding or step fails. The
                    // row count is read from the database right after step, before the statement
                    // closes.
                    Statement statement = database.prepare("UPDATE workspec SET state=? WHERE id=?");
                    int changed;
                    try {
                        statement.bindLong(1, WorkTypeConverters.stateToInt(state));
                        statement.bindText(2, id);
                        statement.step();
                        changed = CoroutineRunner.changedRows(database);
                    } finally {
                        statement.close();
                    }
                    return changed;
                }
                case 27: {
                    androidx.work.b output = (androidx.work.b) first;
                    String id = (String) second;
                    SupportDatabase database = (SupportDatabase) value;
                    Statement statement = database.prepare("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        // The output is serialised with androidx.work.b.b_2.c and stored as a
                        // blob.
                        statement.bindBlob(1, androidx.work.b.b_2.c(output));
                        statement.bindText(2, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                case 28: {
                    WorkSpecDao dao = (WorkSpecDao) first;
                    WorkSpec spec = (WorkSpec) second;
                    SupportDatabase database = (SupportDatabase) value;
                    dao.insertAdapter.insert(database, spec);
                    return Unit.INSTANCE;
                }
                default: {
                    // Reached by any caseId other than 0 to 28.
                    StringPairDao dao = (StringPairDao) first;
                    StringPair pair = (StringPair) second;
                    SupportDatabase database = (SupportDatabase) value;
                    dao.insertAdapter.insert(database, pair);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws the original throwable itself, checked or not, without wrapping
            // it. The outer throw is never reached and only ends this path.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
