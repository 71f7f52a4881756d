/*
 * Gathers unrelated top-level helpers: snapshot-record updates, a lookup in a hash-sorted key
 * store, node-chain builders, a beyond-bounds ancestor search, matrix layout conversions,
 * collection-to-array copying, duration and color packing, flow operators, and composable render
 * functions driven by a GroupComposer. updateAtomically reads a StateRecord under the shared lock,
 * builds a new snapshot outside it, and commits through compareAndSetState, retrying whenever the
 * modification count has moved. The composable functions follow one sequence: open a restart
 * group, fold per-parameter change flags into a dirty bitmask, then either emit content or skip to
 * the group end, and finally register a restart block that can replay the call with the same
 * arguments.
 */
package app.core

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.graphics.Matrix
import android.view.View
import android.view.ViewAnimationUtils
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.Serializable
import java.lang.reflect.Array as ReflectArray
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext

@JvmField
val DEFAULT_FUNCTION = NumberedFunction(0)

@JvmField
val FLOAT_TABLE = FloatArray(91)

/**
 * Shared zero-length array that collectionToArray returns for empty input, so callers may receive
 * this same instance rather than a fresh array.
 */
@JvmField
val EMPTY_ARRAY = arrayOfNulls<Any>(0)

@JvmField
val FALSE_HOLDER = BooleanHolder(false)

@JvmField
val VERSION_015 = byteArrayOf(48, 49, 53, 0)

@JvmField
val VERSION_010 = byteArrayOf(48, 49, 48, 0)

@JvmField
val VERSION_009 = byteArrayOf(48, 48, 57, 0)

@JvmField
val VERSION_005 = byteArrayOf(48, 48, 53, 0)

@JvmField
val VERSION_001 = byteArrayOf(48, 48, 49, 0)

@JvmField
val ALT_VERSION_001 = byteArrayOf(48, 48, 49, 0)

@JvmField
val ALT_VERSION_002 = byteArrayOf(48, 48, 50, 0)

/**
 * Monitor shared by updateAtomically and compareAndSetState; the modification check and the write
 * happen under it, so both must use this same object for the counter comparison to be atomic.
 */
@JvmField
val lock = Any()

/**
 * Resolves the readable record for this list through SnapshotOps; the cast assumes the record
 * chain holds StateRecord instances.
 */
fun ProfileList<*>.getRecord(): StateRecord =
    SnapshotOps.readable(firstRecord, this) as StateRecord

/**
 * Reads structuralChanges from the current record; compareAndSetState increments it only for
 * structural writes, so comparing two reads shows whether a structural change happened in between.
 */
fun ProfileList<*>.getRecordVersion(): Int =
    (SnapshotOps.current(firstRecord) as StateRecord).structuralChanges

/**
 * Adds an [InputNodeHolder] for [source] to this chain.
 */
fun NodeChain.attachInputNode(source: SharedStateSource): NodeChain {
    val holder = InputNodeHolder()
    holder.source = source
    return combine(holder)
}

/**
 * Looks up key o with hash hash in the parallel hashes and keys arrays, which must be sorted by
 * hash. Returns the key's index, or a negative value: the binary search result when no hash
 * matches, or the complement of the end of the equal-hash run when the hash matches but the key
 * does not.
 */
fun ArrayStore<*, *>.indexOfKey(o: Any?, hash: Int): Int {
    val size = count
    if (size == 0) return -1

    val index: Int
    try {
        // An IndexOutOfBoundsException means count and the arrays disagree in size, so it is
        // reported as concurrent modification.
        index = ValueReducer.binarySearch(size, hash, hashes)
    } catch (e: IndexOutOfBoundsException) {
        CoroutineErrors.throwConcurrentModification()
        return 0
    }

    // A negative index means no entry has this hash, and it is returned unchanged; an equal key at
    // the probed slot ends the search at once.
    if (index < 0 || o == keys[index]) {
        return index // quick return
    }

    // hash code collision, look for an equal key after the match
    var end = index + 1
    while (end < size && hashes[end] == hash) {
        if (o == keys[end]) return end
        end++
    }

    // hash code collision, look for an equal key before the match
    var i = index - 1
    // The backward scan only checks keys and returns; it never changes end, so the insertion point
    // always lies after the run.
    while (i >= 0 && hashes[i] == hash) {
        if (o == keys[i]) return i
        i--
    }

    // key not found: complement of the end of the equal-hash run
    return end.inv()
}

/**
 * Builds a standalone LayoutStateHolder element with all three fields set; unlike the chain
 * helpers, it is not combined into an existing chain.
 */
fun createLayoutState(
    state: SizeProvider2,
    info: StateRestorer2,
    axis: ScrollAxis
): NodeChain = LayoutStateHolder().also {
    it.state = state
    it.info = info
    it.axis = axis
}

/**
 * Applies block to a builder of the current snapshot and commits the result with optimistic
 * concurrency: if the modification count read at the start no longer matches at commit, the whole
 * read-build-commit cycle runs again. Returns block's result cast to Boolean, so block must return
 * a Boolean.
 */
fun ProfileList<*>.updateAtomically(block: (StateSnapshotBuilder) -> Any?): Boolean {
    while (true) {
        val modification: Int
        val oldSnapshot: StateSnapshot
        // Modification and content are read together under lock so they describe the same state;
        // this modification value is the one compareAndSetState checks later.
        synchronized(lock) {
            val record = SnapshotOps.current(firstRecord) as StateRecord
            modification = record.modification
            oldSnapshot = record.content
        }
        // The builder and block run outside any lock, so block can run more than once when a
        // commit loses a race.
        val builder = oldSnapshot.builder()
        val result = block(builder)
        val newSnapshot = builder.build()

        // A built snapshot equal to the old one is not written and no write is announced; block's
        // result is returned directly.
        if (newSnapshot != oldSnapshot) {
            val record = firstRecord
            val snapshot: SnapshotHandle
            val applied: Boolean
            // The writable record is obtained and swapped under SnapshotOps.sync, and
            // compareAndSetState then takes lock inside it, so the lock order here is sync first,
            // lock second.
            synchronized(SnapshotOps.sync) {
                snapshot = SnapshotOps.currentSnapshot()
                applied = (SnapshotOps.writable(record, this, snapshot) as StateRecord)
                    .compareAndSetState(modification, newSnapshot, true)
            }
            // notifyWrite runs whether or not the swap applied; a failed swap then loops back and
            // rereads the current record.
            SnapshotOps.notifyWrite(snapshot, this)
            if (!applied) continue
        }

        return result as Boolean
    }
}

fun NodeChain.attachHandler(source: HandlerSource, handler: HandlerCallback): NodeChain = combine(
    HandlerNode().also {
        it.source = source
        it.handler = handler
    }
)

/**
 * sizeToIntrinsics is set to true unconditionally; only alignment, alpha and tint have defaults.
 */
fun NodeChain.clipToShape(
    painter: ImagePainter,
    alignment: PlacementAlignment = ShapeDefaults.DEFAULT,
    scale: ScaleMode,
    alpha: Float = 1.0f,
    tint: TintFilter? = null,
): NodeChain = combine(
    ClipNode().also {
        it.painter = painter
        it.sizeToIntrinsics = true
        it.alignment = alignment
        it.scale = scale
        it.alpha = alpha
        it.tint = tint
    }
)

/**
 * Looks for the nearest [AncestorNode] above this node. Unless it shares this node's provider,
 * runs [predicate] inside a beyond-bounds layout pass of the provider in the given direction.
 */
fun AncestorNode.visitAncestors(type: Int, predicate: (Any?) -> Any?): Any? {
    // A detached node is reported through DebugLog.fail before any parent is read.
    if (!node.isAttached) DebugLog.fail("visitAncestors called on an unattached node")

    // The walk starts at this node's parent inside its own tree node, then continues in each
    // parent tree node from its tail, so it only moves upward.
    var current: ChainNode? = node.parent
    var treeNode: TreeNode? = NodeUtils.requireTreeNode(this)
    var visitedCount: Int
    var result: Any?
    var found: ChainNode? = null
    outer@ while (true) {
        // visitedCount and result are reset on every tree-level iteration; they are used only by
        // the beyond-bounds pass after the loop.
        visitedCount = 0
        result = null
        if (treeNode == null) {
            found = null
            break
        }
        // 0x400 is the kind bit tested throughout the search. A tree node whose head lacks it in
        // childKinds is skipped as a whole without visiting its chain nodes.
        if ((treeNode.nodes.head.childKinds and 0x400) != 0) {
            while (current != null) {
                if ((current.kinds and 0x400) != 0) {
                    found = current
                    // A delegating node can wrap several matching delegates. The first match
                    // replaces found directly, and further matches go onto a stack created on
                    // demand, so every branch is examined depth-first before the walk moves to the
                    // next parent.
                    var stack: NodeVector? = null
                    while (found != null) {
                        // The first AncestorNode reached ends both loops, with found holding it.
                        if (found is AncestorNode) break@outer
                        if ((found.kinds and 0x400) != 0 && found is DelegatingNode) {
                            var delegate = found.delegate
                            var matches = 0
                            while (delegate != null) {
                                if ((delegate.kinds and 0x400) != 0) {
                                    if (++matches == 1) {
                                        found = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = NodeVector(arrayOfNulls<ChainNode>(16), 0)
                                        }
                                        if (found != null) {
                                            stack.add(found)
                                            found = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            // With exactly one matching delegate, the search continues into it
                            // without touching the stack.
                            if (matches == 1) continue
                        }
                        // Otherwise the search resumes with the next node saved on the stack.
                        found = NodeUtils.pop(stack)
                    }
                }
                current = current.parent
            }
        }
        // Once a tree node is exhausted, the search moves to its parent tree node and starts from
        // the tail of its chain; with no parent, the next iteration ends the search with found set
        // to null.
        treeNode = treeNode.parentNode()
        if (treeNode != null) {
            val list = treeNode.nodes
            if (list != null) {
                current = list.tail
                continue
            }
        }
        current = null
    }

    val ancestor = found as AncestorNode?
    if (ancestor == null || ancestor.provider() != provider()) {
        val provider = provider()
        if (provider != null) {
            val side: Int
            // Maps each of the six move directions to the layout side to extend; any other value
            // is reported as an illegal state.
            if (type == MoveDirection.UP) {
                side = LayoutSide.ABOVE
            } else if (type == MoveDirection.DOWN) {
                side = LayoutSide.BELOW
            } else if (type == MoveDirection.LEFT) {
                side = LayoutSide.LEFT
            } else if (type == MoveDirection.RIGHT) {
                side = LayoutSide.RIGHT
            } else if (type == MoveDirection.NEXT) {
                side = LayoutSide.AFTER
            } else {
                if (type != MoveDirection.PREVIOUS) {
                    CoroutineErrors.throwIllegalState("Unsupported direction for beyond bounds layout")
                    return null
                }
                side = LayoutSide.BEFORE
            }
            val boundsNode = provider as BeyondBoundsNode
            // With no items, no visible items, or the node disabled, predicate still runs once
            // with the shared EMPTY_SCOPE and its result is returned.
            if (boundsNode.state.itemCount() > 0 && boundsNode.state.hasVisibleItems() && boundsNode.enabled) {
                val forward = boundsNode.isForward(side)
                val state = boundsNode.state
                // The interval starts at the last visible index when extending forward and at the
                // first visible index otherwise, so each step grows outward from the visible edge.
                val startIndex = if (forward) state.lastIndex() else state.firstIndex()
                val intervalRef = ValueRef()
                val info = boundsNode.info
                val initial = StateRestorer2.Interval(startIndex, startIndex)
                info.intervals.add(initial)
                intervalRef.value = initial
                // At most twice the visible count of steps are taken, capped by the item count.
                // Example: 5 visible of 8 items gives min(10, 8) = 8.
                var limit = boundsNode.state.visibleCount() * 2
                val itemCount = boundsNode.state.itemCount()
                if (limit > itemCount) limit = itemCount
                // The loop stops once predicate returns non-null, the node reports no more content
                // on that side, or visitedCount reaches the limit.
                while (result == null &&
                    boundsNode.hasMoreContent(intervalRef.value as StateRestorer2.Interval, side) &&
                    visitedCount < limit
                ) {
                    val previous = intervalRef.value as StateRestorer2.Interval
                    var start = previous.start
                    var end = previous.end
                    // A forward side grows the end by one, and any other side lowers the start by
                    // one. Example: [4,4] forward becomes [4,5], then [4,6].
                    if (boundsNode.isForward(side)) {
                        end++
                    } else {
                        start--
                    }
                    val next = StateRestorer2.Interval(start, end)
                    // The new interval is added before the old one is removed, so this pass always
                    // has an entry in info.intervals.
                    boundsNode.info.intervals.add(next)
                    boundsNode.info.intervals.remove(intervalRef.value as StateRestorer2.Interval)
                    intervalRef.value = next
                    visitedCount++
                    NodeUtils.requireTreeNode(boundsNode).forceRemeasure()
                    val scope = BoundsScope()
                    scope.node = boundsNode
                    scope.intervalRef = intervalRef
                    scope.direction = side
                    result = predicate(scope)
                }
                // After the loop, the last interval is removed and the node remeasured once more,
                // whether or not predicate produced a result.
                boundsNode.info.intervals.remove(intervalRef.value as StateRestorer2.Interval)
                NodeUtils.requireTreeNode(boundsNode).forceRemeasure()
                return result
            }
            return predicate(BeyondBoundsNode.EMPTY_SCOPE)
        }
    }
    return null
}

/**
 * Writes the 3x3 part of the 4x4 [values] into [matrix], then restores the first nine entries.
 */
fun transposeMatrixValues(matrix: Matrix, values: FloatArray) {
    // Treats values as a column-major 4x4, where row r, column c is values[c*4 + r], and builds
    // Android's row-major 3x3 from rows and columns 0, 1 and 3, dropping the z row and column.
    // values needs at least 16 entries, and the saved locals let the first nine slots be used as
    // staging.
    val v0 = values[0]
    val v1 = values[1]
    val v2 = values[2]
    val v3 = values[3]
    val v4 = values[4]
    val v5 = values[5]
    val v6 = values[6]
    val v7 = values[7]
    val v8 = values[8]
    val v12 = values[12]
    val v13 = values[13]
    val v15 = values[15]

    values[0] = v0
    values[1] = v4
    values[2] = v12
    values[3] = v1
    values[4] = v5
    values[5] = v13
    values[6] = v3
    values[7] = v7
    values[8] = v15
    // Matrix.setValues reads only the first nine entries, so the caller's array doubles as the
    // staging buffer.
    matrix.setValues(values)

    // Restores the first nine entries so the caller's 4x4 is unchanged afterward; entries 9 to 15
    // are never written.
    values[0] = v0
    values[1] = v1
    values[2] = v2
    values[3] = v3
    values[4] = v4
    values[5] = v5
    values[6] = v6
    values[7] = v7
    values[8] = v8
}

/**
 * Reads the 3x3 values of [matrix] and expands them into the 4x4 [values].
 */
fun transposeValues(matrix: Matrix, values: FloatArray) {
    // getValues fills values[0..8] in row-major 3x3 order, and those nine are saved before the
    // array is rewritten as a 4x4.
    matrix.getValues(values)
    val v0 = values[0]
    val v1 = values[1]
    val v2 = values[2]
    val v3 = values[3]
    val v4 = values[4]
    val v5 = values[5]
    val v6 = values[6]
    val v7 = values[7]
    val v8 = values[8]

    // Inverse of transposeMatrixValues: each 3x3 row becomes a column-major column, and the z row
    // and column are set to identity with values[10] = 1. Example: translation at 3x3 slots 2 and
    // 5 lands at 12 and 13, and slot 8 lands at 15.
    values[0] = v0
    values[1] = v3
    values[2] = 0f
    values[3] = v6

    values[4] = v1
    values[5] = v4
    values[6] = 0f
    values[7] = v7

    values[8] = 0f
    values[9] = 0f
    values[10] = 1f
    values[11] = 0f

    values[12] = v2
    values[13] = v5
    values[14] = 0f
    values[15] = v8
}

/**
 * Launches a ShareLambda in scope that feeds flow into a value flow seeded with initial. The EAGER
 * policy launches with DEFAULT start and every other policy with UNDISPATCHED; the caller gets a
 * read-only wrapper around the same state.
 */
fun stateInScope(flow: BlockFlow, scope: TaskScope, started: StartPolicy, initial: Float?): ReadonlyValueFlow {
    val config = SharingConfig(flow, EmptyContext.INSTANCE, 21)
    val state = ValueFlows.create(initial)
    val context = config.context as TaskContext
    val upstream = config.upstream as ValueCollector<*>
    Factories.launch(
        scope,
        context,
        if (started == StartPolicies.EAGER) StartMode.DEFAULT else StartMode.UNDISPATCHED,
        ShareLambda(started, upstream, state, initial, null, 3)
    )
    return ReadonlyValueFlow(state)
}

/**
 * Converts to sRGB and keeps the upper 32 bits, which is where packColorToLong places 8-bit ARGB
 * for sRGB colors.
 */
fun toArgb(color: Long): Int =
    (ColorValues.convert(color, ColorSpaceCatalog.SRGB) ushr 32).toInt()

/**
 * Copies [collection] into a new array, growing it if the collection yields more elements
 * than its size reported.
 */
fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    val empty = EMPTY_ARRAY
    // The shared EMPTY_ARRAY is returned both for size zero and for an iterator that is empty
    // despite a nonzero reported size.
    if (size == 0) return empty
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return empty
    var result = arrayOfNulls<Any>(size)
    var index = 0
    while (true) {
        // next is the number of elements stored after this step; filling the array with more
        // elements still pending grows it by about half.
        val next = index + 1
        result[index] = iterator.next()
        if (next >= result.size) {
            if (!iterator.hasNext()) return result
            // Growth is (n*3+1) ushr 1. Example: n = 4 gives 13 ushr 1 = 6. If the multiplication
            // overflows so the size does not grow, it jumps to 2147483645, and if already at that
            // size an OutOfMemoryError is thrown.
            var newSize = (next * 3 + 1) ushr 1
            if (newSize <= next) {
                newSize = 2147483645
                if (next >= 2147483645) throw OutOfMemoryError()
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            // When the iterator yields fewer elements than size reported, the result is trimmed to
            // exactly next entries.
            return Arrays.copyOf(result, next)
        }
        index = next
    }
}

/**
 * Copies [collection] into [array] when it fits, otherwise into a new array of the same
 * component type.
 */
@Suppress("UNCHECKED_CAST")
fun collectionToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    var index = 0
    // For an empty collection, the first slot of a nonempty array is set to null, following the
    // Collection.toArray(T[]) convention.
    if (size == 0) {
        if (array.size > 0) {
            array[0] = null
            return array
        }
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // The caller's array is used when size fits; otherwise a new array of its runtime
            // component type is created through reflection, so the result keeps the caller's
            // element class.
            var result: Array<Any?> = if (size <= array.size) {
                array
            } else {
                ReflectArray.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            while (true) {
                val next = index + 1
                result[index] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) return result
                    var newSize = (next * 3 + 1) ushr 1
                    if (newSize <= next) {
                        newSize = 2147483645
                        if (next >= 2147483645) throw OutOfMemoryError()
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // If the elements went into the caller's array and room is left, the slot
                    // after the last element is nulled; a grown or newly created array is trimmed
                    // instead.
                    if (result === array) {
                        array[next] = null
                        return array
                    }
                    return Arrays.copyOf(result, next)
                }
                index = next
            }
        }
        // The iterator yielded nothing despite a nonzero size, so the same terminator rule as the
        // empty case applies.
        if (array.size > 0) {
            array[0] = null
        }
    }
    return array
}

/**
 * For units ordered at or before SECONDS, any Int converts to at most about 2.1e18 nanoseconds,
 * which fits the nanosecond range. The value is stored shifted left one bit, so its lowest bit is
 * 0, while millisToDuration sets that bit to 1.
 */
fun Int.toDuration(unit: TimeUnitNames): Long {
    if (unit <= TimeUnitNames.SECONDS) {
        return TimeUnit.NANOSECONDS.convert(this.toLong(), unit.timeUnit) shl 1
    }
    return toLong().toDuration(unit)
}

fun Long.toDuration(unit: TimeUnitNames): Long {
    val sourceUnit = unit.timeUnit
    val nanos = TimeUnit.NANOSECONDS
    // maxInUnit is 4611686018426999999 nanoseconds expressed in the source unit; values within
    // plus or minus that bound are stored as nanoseconds shifted left. Example: 3 SECONDS gives
    // 3_000_000_000 shl 1 = 6_000_000_000.
    val maxInUnit = sourceUnit.convert(4611686018426999999L, nanos)
    if (-maxInUnit <= this && this <= maxInUnit) {
        return nanos.convert(this, sourceUnit) shl 1
    }
    // Larger magnitudes fall back to milliseconds clamped to plus or minus 4611686018427387903,
    // which is 2^62 - 1, so the left shift in millisToDuration still fits a Long.
    return millisToDuration(
        RangeUtils.clamp(
            TimeUnit.MILLISECONDS.convert(this, sourceUnit),
            -4611686018427387903L,
            4611686018427387903L
        )
    )
}

fun NodeChain.createFlowModifier(
    value: Boolean,
    source: SharedStateSource?,
    highlight: Highlight?,
    enabled: Boolean,
    onValueChange: (Any?) -> Any?
): NodeChain {
    val element: NodeChain
    // Four element shapes: a HighlightFactory goes straight into the FlowNode; no highlight gives
    // a plain FlowNode; a highlight with a source is chained before a FlowNode without highlight;
    // a highlight without a source is wrapped in a composed ChannelFlowNode.
    if (highlight is HighlightFactory) {
        element = FlowNode(value, source, highlight, enabled, null, onValueChange)
    } else {
        element = if (highlight == null) {
            FlowNode(value, source, null, enabled, null, onValueChange)
        } else if (source != null) {
            FlowBuilder.highlight(source, highlight)
                .combine(FlowNode(value, source, null, enabled, null, onValueChange))
        } else {
            CoroutineIntrinsics.composed(ChannelFlowNode(highlight, value, enabled, null, onValueChange))
        }
    }
    return combine(element)
}

/**
 * Returns true only when no cause of e is a DiagnosticException and the provided ResultHolder has
 * a pending entry; in that case a DiagnosticException for the holder is attached to e as
 * suppressed.
 */
fun shouldRetry(e: Throwable, resultProvider: () -> ResultHolder?): Boolean {
    val causes = ExceptionCollector.INSTANCE.causes(e)
    val size = causes.size
    for (index in 0 until size) {
        // Any DiagnosticException among the causes returns false before resultProvider is called.
        if (causes[index] is DiagnosticException) return false
    }
    var hasPendingResult = false
    val resultException: Throwable? = try {
        val currentCallback = resultProvider()
        if (currentCallback != null) {
            val entries = currentCallback.entries
            // With checkValues set, an entry counts only if its value is non-null; otherwise any
            // entry counts.
            if (currentCallback.checkValues) {
                val count = entries.size
                var index = 0
                while (index < count) {
                    if ((entries[index] as ResultEntry).value != null) {
                        hasPendingResult = true
                        break
                    }
                    index++
                }
            } else if (!entries.isEmpty()) {
                hasPendingResult = true
            }
        }
        if (hasPendingResult) DiagnosticException(currentCallback!!) else null
    } catch (t: Throwable) {
        t
    }

    if (resultException != null) {
        ValueReducer.addSuppressed(e, resultException)
    }
    return hasPendingResult
}

/**
 * Waits frame by frame until [predicate] holds or more than 1000 time units have passed
 * since the first frame.
 */
suspend fun delayWhile(predicate: () -> Boolean) {
    // Times come from withFrame on the context's frame clock; start is the first frame's value,
    // and the 1000 limit is compared in those same units.
    val start = (FrameClocks.frameClock(coroutineContext)
        .withFrame(FrameCallback(NumberedFunction(8))) as Number).toLong()
    while (true) {
        // predicate is checked once per frame, starting before the second frame is awaited.
        if (predicate()) return
        val now = (FrameClocks.frameClock(coroutineContext)
            .withFrame(FrameCallback(NumberedFunction(8))) as Number).toLong()
        if (now - start > 1000L) return
    }
}

fun ObjectOutputStream.writeBytes(bytes: ByteArray) {
    // The byte count is written first, so a reader knows how many bytes follow.
    writeInt(bytes.size)
    write(bytes)
}

@Throws(IOException::class)
fun writeNullable(
    stream: ObjectOutputStream,
    inner: Serializable?,
    writeValue: (Serializable) -> Any?
) {
    // A presence flag precedes the value, so a reader must read the boolean first and read a value
    // only when it is true.
    if (inner != null) {
        stream.writeBoolean(true)
        writeValue(inner)
        return
    }
    stream.writeBoolean(false)
}

fun buildIndexedRow(
    start: Int,
    modifier: NodeChain,
    end: Int,
    content: ContentLambda,
    ju: ActivityResult,
    changed: Int
) {
    val composer = ju as GroupComposer
    // Opens a restart group so the runtime can skip or re-invoke this call; every path reaches
    // endRestartGroup below.
    composer.startRestartGroup(-1987745393)
    var rowModifier = modifier
    // dirty adds the change bits for start (4 changed, 2 same) and end (256 or 128), and sets
    // modifier's bits to a fixed 0x30 without comparing it.
    val dirty = changed or (if (composer.changedInt(start)) 4 else 2) or 0x30 or
            (if (composer.changedInt(end)) 256 else 128)
    // The body runs unless the bits under 0x493 equal 1170, the pattern in which every tracked
    // input reports unchanged and the low bit is clear.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        val arrangement = Arrangements.DEFAULT
        val empty = EmptyNodeChain.INSTANCE
        val filled = SizeModifiers.fillWidth(empty, 1.0f)
        val policy = RowPolicies.rowPolicy(arrangement, ShapeDefaults.VERTICAL_CENTER, composer, 54)
        val keyHash = composer.compoundKeyHash.hashCode()
        val locals = composer.currentLocalMap()
        val materialized = CoroutineIntrinsics.materialize(composer, filled)
        val factory = NodeSetters.CREATE
        // A node can be emitted only with an applier present; its absence is reported and a
        // NullPointerException follows.
        if (composer.applier == null) {
            UiHelpers.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // On first composition a row node is created from the factory; on recomposition the
        // existing node is reused and only the setters below update it.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        SharedOps.set(policy, NodeSetters.SET_POLICY, composer)
        SharedOps.set(locals, NodeSetters.SET_LOCALS, composer)
        SharedOps.set(keyHash, NodeSetters.SET_KEY_HASH, composer)
        SharedOps.applyKeyHash(composer, NodeSetters.APPLY_KEY_HASH)
        SharedOps.set(materialized, NodeSetters.SET_MODIFIER, composer)
        composer.startReplaceGroup(135212814)
        // Every index of the progression gets a spacer of width 2, the content for that index, and
        // another spacer; the loop ends at last or once index reaches end + 3.
        val progression = RangeUtils.withStep(1, RangeUtils.rangeDown(end, start))
        var index = progression.first
        val last = progression.last
        val step = progression.step
        if (step > 0 && index <= last || step < 0 && last <= index) {
            while (index < end + 3) {
                Spacers.spacer(composer, SizeModifiers.width(empty, 2.0f))
                content.render(index, composer, 48)
                Spacers.spacer(composer, SizeModifiers.width(empty, 2.0f))
                if (index == last) break
                index += step
            }
        }
        // Closes the replace group and then the reusable node, the reverse of their opening order.
        composer.end(false)
        composer.end(true)
        // After the body runs, rowModifier is the empty chain, so the restart block replays with
        // that instead of the caller's modifier.
        rowModifier = empty
    } else {
        composer.skipToGroupEnd()
    }
    // A non-null scope means this call can be recomposed on its own; the restart block captures
    // the arguments for that replay.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        val restart = IndexedRowRestart(0)
        restart.start = start
        restart.modifier = rowModifier
        restart.end = end
        restart.content = content
        scope.updateBlock = restart
    }
}

fun renderWithContent(
    modifier: NodeChain,
    onDraw: (Any?) -> Any?,
    ju: ActivityResult,
    changed: Int,
) {
    val composer = ju as GroupComposer
    composer.startRestartGroup(-932836462)
    // modifier is compared only when the caller's bits for it (mask 6) are zero; onDraw is
    // compared by instance, with 32 meaning changed and 16 meaning same.
    val dirty = (if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed) or
            (if (composer.changedInstance(onDraw)) 32 else 16)
    // The call is skipped only when the bits under 0x13 equal 18: both parameters unchanged and
    // the low bit clear.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        // Drawing happens through a spacer whose modifier has onDraw attached behind its content.
        Spacers.spacer(composer, UiHelpers.drawBehind(modifier, onDraw))
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        val restart = CanvasRestart(1)
        restart.modifier = modifier
        restart.onDraw = onDraw
        restart.changed = changed
        scope.updateBlock = restart
    }
}

/**
 * Packs a color into a long. sRGB colors are stored as 8-bit ARGB in the upper 32 bits;
 * other color spaces as three half-float components, a 10-bit alpha and the color space id.
 */
fun packColorToLong(
    red: Float,
    green: Float,
    blue: Float,
    alpha: Float,
    colorSpace: ColorSpaceRef
): Long {
    var r = red
    var g = green
    var a = alpha
    val isSrgb = colorSpace.isSrgb()
    val one = 1.0f
    var clamped = 0.0f
    // sRGB path: each component is clamped to [0,1] and rounded to 8 bits. Example: red 0.5 gives
    // (0.5 * 255 + 0.5).toInt() = 128. The ARGB int goes to the upper 32 bits, and the low 32
    // bits, including the id slot, stay zero.
    if (isSrgb) {
        if (a < 0.0f) a = 0.0f
        val alphaBits = ((if (a > 1.0f) 1.0f else a) * 255.0f + 0.5f).toInt() shl 24
        if (r < 0.0f) r = 0.0f
        val withRed = alphaBits or (((if (r > 1.0f) 1.0f else r) * 255.0f + 0.5f).toInt() shl 16)
        if (g < 0.0f) g = 0.0f
        val withGreen = withRed or (((if (g > 1.0f) 1.0f else g) * 255.0f + 0.5f).toInt() shl 8)
        if (!(blue < 0.0f)) clamped = blue
        // The sign extension from toLong leaves no trace, because shl 32 pushes those upper bits
        // out of the Long.
        val argb = (withGreen or ((if (!(clamped > 1.0f)) clamped else one) * 255.0f + 0.5f).toInt()).toLong()
        return argb shl 32
    }

    val model = colorSpace.model
    // The upper 32 bits of model must report 3 components; otherwise ColorErrors.fail is called.
    if ((model shr 32).toInt() != 3) {
        ColorErrors.fail("Color only works with ColorSpaces with 3 components")
    }
    val id = colorSpace.id
    if (id == -1) {
        ColorErrors.fail("Unknown color space, please use a color space in ColorSpaces")
    }
    var blueExponentOut = 0

    // red component to half float
    var redValue = colorSpace.minValue(0)
    val redMax = colorSpace.maxValue(0)
    if (!(r < redValue)) redValue = r
    val redBits = java.lang.Float.floatToRawIntBits(if (!(redValue > redMax)) redValue else redMax)
    val redSign = redBits ushr 31
    var redExponent = (redBits ushr 23) and 0xff
    val redMantissa = redBits and 0x7fffff
    val redOutMantissa: Int
    val redHalf: Int
    // Exponent 255 means infinity or NaN: NaN gets mantissa 512 so it stays a NaN, infinity gets
    // mantissa 0, and the exponent is all ones.
    if (redExponent == 255) {
        redOutMantissa = if (redMantissa != 0) 512 else 0
        redExponent = 31
        redHalf = redOutMantissa or ((redSign shl 15) or (redExponent shl 10))
    } else {
        redExponent -= 112
        if (redExponent >= 31) {
            redOutMantissa = 0
            redExponent = 49
            redHalf = redOutMantissa or ((redSign shl 15) or (redExponent shl 10))
        } else if (redExponent <= 0) {
            if (redExponent >= -10) {
                val shifted = (redMantissa or 0x800000) shr (1 - redExponent)
                redOutMantissa = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                redExponent = 0
            } else {
                redOutMantissa = 0
                redExponent = 0
            }
            redHalf = redOutMantissa or ((redSign shl 15) or (redExponent shl 10))
        } else {
            // Normal range: the top 10 mantissa bits are kept, and when bit 12 is set the combined
            // exponent and mantissa are incremented, so a rounding carry can move into the
            // exponent.
            redOutMantissa = redMantissa shr 13
            redHalf = if ((redBits and 0x1000) != 0) {
                (((redExponent shl 10) or redOutMantissa) + 1) or (redSign shl 15)
            } else {
                redOutMantissa or ((redSign shl 15) or (redExponent shl 10))
            }
        }
    }
    val redShort = redHalf.toShort()

    // green component to half float
    var greenValue = colorSpace.minValue(1)
    val greenMax = colorSpace.maxValue(1)
    if (!(g < greenValue)) greenValue = g
    val greenBits = java.lang.Float.floatToRawIntBits(if (!(greenValue > greenMax)) greenValue else greenMax)
    val greenSign = greenBits ushr 31
    var greenExponent = (greenBits ushr 23) and 0xff
    val greenMantissa = greenBits and 0x7fffff
    val greenOutMantissa: Int
    val greenHalf: Int
    if (greenExponent == 255) {
        greenOutMantissa = if (greenMantissa != 0) 512 else 0
        greenExponent = 31
        greenHalf = greenOutMantissa or ((greenSign shl 15) or (greenExponent shl 10))
    } else {
        greenExponent -= 112
        if (greenExponent >= 31) {
            greenOutMantissa = 0
            greenExponent = 49
            greenHalf = greenOutMantissa or ((greenSign shl 15) or (greenExponent shl 10))
        } else if (greenExponent <= 0) {
            if (greenExponent >= -10) {
                val shifted = (greenMantissa or 0x800000) shr (1 - greenExponent)
                greenOutMantissa = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                greenExponent = 0
            } else {
                greenOutMantissa = 0
                greenExponent = 0
            }
            greenHalf = greenOutMantissa or ((greenSign shl 15) or (greenExponent shl 10))
        } else {
            greenOutMantissa = greenMantissa shr 13
            greenHalf = if ((greenBits and 0x1000) != 0) {
                (((greenExponent shl 10) or greenOutMantissa) + 1) or (greenSign shl 15)
            } else {
                greenOutMantissa or ((greenSign shl 15) or (greenExponent shl 10))
            }
        }
    }
    val greenShort = greenHalf.toShort()

    // blue component to half float
    var blueValue = colorSpace.minValue(2)
    // Same conversion as red and green, using blueExponentOut; it starts at 0 and so supplies the
    // zero exponent in the subnormal branch.
    val blueMax = colorSpace.maxValue(2)
    if (!(blue < blueValue)) blueValue = blue
    val blueBits = java.lang.Float.floatToRawIntBits(if (!(blueValue > blueMax)) blueValue else blueMax)
    val blueSign = blueBits ushr 31
    var blueExponent = (blueBits ushr 23) and 0xff
    val blueMantissa = 0x7fffff and blueBits
    val blueOutMantissa: Int
    val blueHalf: Int
    if (blueExponent == 255) {
        if (blueMantissa != 0) {
            blueExponentOut = 512
        }
        blueOutMantissa = blueExponentOut
        blueExponentOut = 31
        blueHalf = blueOutMantissa or ((blueSign shl 15) or (blueExponentOut shl 10))
    } else {
        blueExponent -= 112
        if (blueExponent >= 31) {
            blueOutMantissa = 0
            blueExponentOut = 49
            blueHalf = blueOutMantissa or ((blueSign shl 15) or (blueExponentOut shl 10))
        } else if (blueExponent <= 0) {
            blueOutMantissa = if (blueExponent >= -10) {
                val shifted = (blueMantissa or 0x800000) shr (1 - blueExponent)
                (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
            } else {
                0
            }
            blueHalf = blueOutMantissa or ((blueSign shl 15) or (blueExponentOut shl 10))
        } else {
            blueOutMantissa = blueMantissa shr 13
            if ((blueBits and 0x1000) != 0) {
                blueHalf = (((blueExponent shl 10) or blueOutMantissa) + 1) or (blueSign shl 15)
            } else {
                blueExponentOut = blueExponent
                blueHalf = blueOutMantissa or ((blueSign shl 15) or (blueExponentOut shl 10))
            }
        }
    }
    val blueShort = blueHalf.toShort()

    // Alpha is clamped to [0,1] and stored in 10 bits at bit 6, e.g. 1.0 gives 1023. The id takes
    // bits 0 to 5, blue bits 16 to 31, green 32 to 47 and red 48 to 63.
    if (!(a < 0.0f)) clamped = a
    return (id.toLong() and 0x3fL) or (
            ((redShort.toLong() and 0xffffL) shl 48) or
                    ((greenShort.toLong() and 0xffffL) shl 32) or
                    ((0xffffL and blueShort.toLong()) shl 16) or
                    ((((if (!(clamped > 1.0f)) clamped else one) * 1023.0f + 0.5f).toInt().toLong() and 0x3ffL) shl 6)
            )
}

fun toColorLongHigh(value: Int): Long {
    // Puts the ARGB int in the upper 32 bits, the sRGB layout packColorToLong produces, with zero
    // below. Sign extension from toLong is shifted out.
    return value.toLong() shl 32
}

fun Long.shiftToHigh(): Long {
    // The upper 32 bits of the receiver are shifted out and lost.
    return this shl 32
}

fun colorRgb(red: Int, green: Int, blue: Int): Long {
    // Always opaque: alpha is forced to 0xff and each channel is masked to 8 bits. Example: (255,
    // 128, 0) gives 0xFFFF8000 in the upper half.
    return toColorLongHigh(
        ((red and 0xff) shl 16) or 0xff000000.toInt() or ((green and 0xff) shl 8) or (blue and 0xff)
    )
}

fun createSetFromString(name: String): NameSet {
    // The resulting NameSet holds exactly one name; namesToArray turns it back into an array.
    val set = SetHelpers.singleton(name)
    val nameSet = NameSet()
    nameSet.names = set
    return nameSet
}

fun newMatrixFromValues(
    value0: Float, value1: Float, value2: Float, value3: Float,
    value4: Float, value5: Float, value6: Float, value7: Float
): FloatMatrix {
    return FloatMatrix(
        floatArrayOf(value0, value1, value2, value3, value4, value5, value6, value7)
    )
}

/**
 * Packs the first float into the upper 32 bits of the long and the second float into the
 * lower 32 bits.
 */
fun packFloats(val1: Float, val2: Float): Long {
    val v1 = java.lang.Float.floatToRawIntBits(val1).toLong().shl(32)
    // Masking to 32 bits stops sign extension of the second float's bits from overwriting the
    // first float in the upper half. Example: -1.0f has raw bits 0xBF800000, which would otherwise
    // fill the upper half with ones.
    val v2 = java.lang.Float.floatToRawIntBits(val2).toLong().and(0xFFFFFFFF)
    return v1 or v2
}

fun renderText(
    displayText: String,
    result: TextTransition,
    jj: NodeChain,
    color: Long,
    fontSize: FontSpec,
    maxLines: Int,
    fontWeight: WeightSpec,
    ju: ActivityResult,
    meta: Int,
) {
    val composer = ju as GroupComposer
    composer.startRestartGroup(-1899463986)
    // Each parameter gets a slot three bits apart, from displayText at bits 1 to 2 up to
    // fontWeight at bits 19 to 20; the higher value in each pair means changed.
    val dirty = meta or (if (composer.changed(displayText)) 4 else 2) or
            (if (composer.changedInstance(result)) 32 else 16) or
            (if (composer.changed(jj)) 256 else 128) or
            (if (composer.changedLong(color)) 2048 else 1024) or
            (if (composer.changed(fontSize)) 16384 else 8192) or
            (if (composer.changedInt(maxLines)) 131072 else 65536) or
            (if (composer.changed(fontWeight)) 1048576 else 524288)
    // The call is skipped only when every tracked slot reports unchanged and the low bit is clear,
    // which makes the masked value equal 599186.
    if (composer.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
        composer.startDefaults()
        // With meta's low bit set and defaults still valid, the defaults section is skipped; no
        // parameter here has a default to fill in.
        if ((meta and 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd()
        }
        composer.endDefaults()
        val empty = Slots.EMPTY
        // Three values are remembered across recompositions in a fixed order: shown text, pending
        // text, and an alpha animatable starting at 1. The rememberedValue calls must keep this
        // order between compositions for each to get back its own slot.
        var shown = composer.rememberedValue()
        if (shown == empty) {
            shown = StateFactory.create(displayText)
            composer.updateRememberedValue(shown)
        }
        val shownText = shown as MutableValue
        var pending = composer.rememberedValue()
        if (pending == empty) {
            pending = StateFactory.create(displayText)
            composer.updateRememberedValue(pending)
        }
        val pendingText = pending as MutableValue
        var alpha = composer.rememberedValue()
        if (alpha == empty) {
            alpha = Animations.animatable(1.0f)
            composer.updateRememberedValue(alpha)
        }
        val animatedAlpha = alpha as AnimatedFloat
        // (dirty and 0xe) == 4 means displayText changed; then, or when the alpha or transition
        // instance changed, a new TextSwapEffect replaces the remembered one.
        val invalid = ((dirty and 0xe) == 4) or composer.changedInstance(animatedAlpha) or
                composer.changedInstance(result)
        var effect = composer.rememberedValue()
        if (invalid || effect == empty) {
            val swap = TextSwapEffect(displayText, animatedAlpha, result, shownText, pendingText, null)
            composer.updateRememberedValue(swap)
            effect = swap
        }
        @Suppress("UNCHECKED_CAST")
        Effects.launch(displayText, effect as (Any?, Any?) -> Any?, composer)
        // The text drawn is the remembered shownText value, not displayText directly.
        val value = shownText.value as String
        val alphaChanged = composer.changedInstance(animatedAlpha)
        var layerBlock = composer.rememberedValue()
        // The layer block that reads animatedAlpha is rebuilt only when the animatable instance
        // changes or nothing was remembered yet.
        if (alphaChanged || layerBlock == empty) {
            val box = LambdaBox(10)
            layerBlock = box
            box.target = animatedAlpha
            composer.updateRememberedValue(layerBlock)
        }
        @Suppress("UNCHECKED_CAST")
        TextRenderer.text(
            value, LayerModifiers.layer(jj, layerBlock as (Any?) -> Any?), color, 0L, null, null, 0L,
            fontWeight, 0L, 0, false, maxLines, 0, null, fontSize, composer,
            ((dirty shr 3) and 0x380) or ((dirty shl 9) and 0x70000000),
            ((dirty shr 6) and 0x1c00) or (0x380000 and (dirty shl 6)),
            56824
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        val restart = RenderTextRestart()
        restart.text = displayText
        restart.transition = result
        restart.modifier = jj
        restart.color = color
        restart.fontSpec = fontSize
        restart.maxLines = maxLines
        restart.weight = fontWeight
        scope.updateBlock = restart
    }
}

fun renderMenu(
    contextItem: String,
    jj: NodeChain,
    initialOffset: Int?,
    valueLabel: Float,
    labelPadding: Long,
    fontSize: Long,
    fontFamily: () -> Any?,
    textMeasurer: (() -> Any?)?,
    focusRequester: Boolean,
    initialMaxSize: ColorSet?,
    letterSpacingScale: Boolean,
    size: ((Any?, Any?, Any?) -> Any?)?,
    ju: ActivityResult,
    meta: Int,
    gap: Int,
    other: Int,
) {
    val composer = ju as GroupComposer
    // Bits of other mark parameters left at their defaults: 4 icon, 8 size, 0x80 long click, 0x100
    // selected, 0x200 colors, 0x400 scale, 0x800 trailing. A set bit fixes that parameter's dirty
    // slot and substitutes a default below.
    composer.startRestartGroup(243766540)
    var dirty = if ((meta and 6) == 0) (if (composer.changed(contextItem)) 4 else 2) or meta else meta
    val iconDefault = other and 4
    dirty = if (iconDefault != 0) {
        dirty or 0x1b0
    } else {
        dirty or 0x30 or (if (composer.changed(initialOffset)) 256 else 128)
    }
    val sizeDefault = other and 8
    if (sizeDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((meta and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedFloat(valueLabel)) 2048 else 1024)
    }
    // 0x32000 sets fixed bits without comparing labelPadding or fontSize; fontFamily is compared
    // by instance.
    dirty = dirty or 0x32000 or (if (composer.changedInstance(fontFamily)) 1048576 else 524288)
    val longClickDefault = other and 0x80
    var longClick = textMeasurer
    dirty = if (longClickDefault != 0) {
        dirty or 0xc00000
    } else {
        dirty or (if (composer.changedInstance(textMeasurer)) 8388608 else 4194304)
    }
    val selectedDefault = other and 0x100
    dirty = if (selectedDefault != 0) {
        dirty or 0x6000000
    } else {
        dirty or (if (composer.changedBoolean(focusRequester)) 67108864 else 33554432)
    }
    var colors = initialMaxSize
    dirty = dirty or if ((other and 0x200) == 0) {
        if (composer.changed(initialMaxSize)) 536870912 else 268435456
    } else {
        268435456
    }
    val scaleDefault = other and 0x400
    // dirty1 holds the change bits for letterSpacingScale and size, which do not fit in dirty.
    var dirty1 = if (scaleDefault != 0) {
        gap or 6
    } else if ((gap and 6) == 0) {
        gap or (if (composer.changedBoolean(letterSpacingScale)) 4 else 2)
    } else {
        gap
    }
    val trailingDefault = other and 0x800
    if (trailingDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((gap and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(size)) 32 else 16)
    }

    var scaleWithFont = true
    val trailing: ((Any?, Any?, Any?) -> Any?)?
    val modifier: NodeChain
    val iconRes: Int?
    var labelSize = valueLabel
    var containerColor = labelPadding
    var borderColor = fontSize
    var isSelected = focusRequester
    // The body runs if either mask shows a change or the low bit is set; it is skipped only when
    // dirty and dirty1 both report unchanged.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
        composer.startDefaults()
        var passedDirty: Int
        // With meta's low bit set and defaults still valid, the arguments are used exactly as
        // passed; otherwise defaults are filled in for every parameter marked in other.
        if ((meta and 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd()
            scaleWithFont = letterSpacingScale
            passedDirty = if ((other and 0x200) != 0) dirty and 0x8fff1fff.toInt() else dirty and 0xe000.inv()
            modifier = jj
            iconRes = initialOffset
            trailing = size
        } else {
            iconRes = if (iconDefault != 0) null else initialOffset
            if (sizeDefault != 0) {
                labelSize = 48.0f
            }
            // On this path containerColor and borderColor are replaced unconditionally, whatever
            // the caller passed.
            containerColor = MenuDefaults.colors(composer.consume(ColorLocals.SCHEME) as Palette).primary
            passedDirty = dirty and 0xe000.inv()
            borderColor = 4280197594L.shiftToHigh()
            if (longClickDefault != 0) {
                longClick = null
            }
            if (selectedDefault != 0) {
                isSelected = false
            }
            if ((other and 0x200) != 0) {
                colors = MenuDefaults.buttonColors(composer)
                passedDirty = dirty and 0x8fff1fff.toInt()
            }
            if (scaleDefault == 0) {
                scaleWithFont = letterSpacingScale
            }
            val empty = EmptyNodeChain.INSTANCE
            // With its default bit set, trailing becomes null; the modifier on this path is always
            // the empty chain.
            trailing = if (trailingDefault != 0) null else size
            modifier = empty
        }
        composer.endDefaults()
        val fontScale = FontScales.fontScale(composer.consume(AndroidLocals.CONFIGURATION) as Configuration)
        // The font scale from the current Configuration multiplies labelSize only when
        // scaleWithFont is true. Example: labelSize 48 with font scale 1.3 gives 62.4.
        val scaledSize = if (scaleWithFont) fontScale * labelSize else labelSize
        // The color animates toward borderColor when selected and toward containerColor otherwise.
        val animatedColor = ColorAnimations.animateColor(
            if (isSelected) borderColor else containerColor, Specs.tween(600, 6, null), composer, 432, 8
        )
        // The border width animates between 0 and 3; a solid border in borderColor is drawn while
        // it is above zero.
        val borderTarget = if (isSelected) 3.0f else 0.0f
        val borderSize = FloatAnimations.animateFloat(
            borderTarget, Specs.tween(600, 6, null), "Border size", composer, 3120, 20
        )
        // colors must be non-null at this point, or the !! throws a NullPointerException.
        ColorQuad(
            colors!!.containerColor, colors.contentColor,
            colors.disabledContainerColor, colors.disabledContentColor, null
        )
        val contentLambda = MenuContentLambda()
        contentLambda.size = scaledSize
        contentLambda.trailing = trailing
        contentLambda.iconRes = iconRes
        contentLambda.label = contextItem
        contentLambda.color = animatedColor
        val content = Factories.rememberContent(-695483950, contentLambda, composer)
        // The corner is 2 when labelSize is below 36 and 6 otherwise, compared on the unscaled
        // size.
        val corner = if (DpOps.compare(labelSize, 36.0f) < 0) 2.0f else 6.0f
        val sized = SizeModifiers.size(modifier, scaledSize)
        val noCallback: (() -> Any?)?
        val border: BorderStrokeRef?
        if ((borderSize.value as Number).toFloat() > 0.0f) {
            val floatValue = (borderSize.value as Number).toFloat()
            noCallback = null
            border = BorderStrokeRef(floatValue, SolidFill(borderColor, null), null)
        } else {
            noCallback = null
            border = null
        }
        val shape = UiHelpers.roundedShape(corner)
        // A remembered CallbackLambda is created once and kept; a longClick equal to it is
        // replaced by null.
        var placeholder = composer.rememberedValue()
        if (placeholder == Slots.EMPTY) {
            placeholder = CallbackLambda(14)
            composer.updateRememberedValue(placeholder)
        }
        val effectiveLongClick = if (longClick != placeholder) longClick else noCallback
        val labelLambda = MenuLabelLambda(0)
        labelLambda.size = scaledSize
        labelLambda.corner = corner
        labelLambda.content = content
        CoroutineIntrinsics.surface(
            fontFamily, sized, effectiveLongClick, false, null, colors, border, shape,
            Factories.rememberContent(1886697595, labelLambda, composer), composer,
            ((passedDirty shr 18) and 0xe) or ((passedDirty shr 9) and 0x380000), 1592
        )
    } else {
        composer.skipToGroupEnd()
        // When skipped, the restart block receives the caller's arguments unchanged.
        modifier = jj
        iconRes = initialOffset
        scaleWithFont = letterSpacingScale
        trailing = size
    }
    val scope = composer.endRestartGroup()
    // The restart block stores the resolved defaults together with the original meta, gap and
    // other flags for replay.
    if (scope != null) {
        val restart = RenderMenuRestart()
        restart.label = contextItem
        restart.modifier = modifier
        restart.iconRes = iconRes
        restart.size = labelSize
        restart.containerColor = containerColor
        restart.borderColor = borderColor
        restart.onClick = fontFamily
        restart.onLongClick = longClick
        restart.selected = isSelected
        restart.colors = colors
        restart.scaleWithFont = scaleWithFont
        restart.trailing = trailing
        restart.changed = meta
        restart.changed1 = gap
        restart.defaults = other
        scope.updateBlock = restart
    }
}

fun checkIndexBounds(index: Int, size: Int) {
    // Accepts 0 <= index < size. Example: index 3 with size 3 fails with "index (3) is out of
    // bound of [0, 3)".
    if (index >= 0 && index < size) {
        return
    }
    CoroutineErrors.throwIndexOutOfBounds("index ($index) is out of bound of [0, $size)")
}

fun NodeChain.alphaModifier(alpha: Float): NodeChain {
    // Only an alpha of exactly 1.0 returns the receiver unchanged; any other value, including ones
    // outside [0,1], adds a graphics layer.
    if (alpha == 1.0f) {
        return this
    }
    return LayerModifiers.graphicsLayer(this, alpha, 0.0f, 0L, null, true, 0L, 0L, 0, 1044475)
}

fun StateRecord.compareAndSetState(
    expectedModification: Int,
    newContent: StateSnapshot,
    structural: Boolean
): Boolean {
    var result: Boolean
    // Succeeds only while modification still equals expectedModification; it then replaces
    // content, bumps structuralChanges when structural, and increments modification, so a
    // concurrent updater holding the old count fails and retries. This takes lock inside
    // SnapshotOps.sync in updateAtomically, so other code must not take sync while holding lock.
    synchronized(lock) {
        val current = this.modification
        if (current == expectedModification) {
            this.content = newContent
            result = true
            if (structural) {
                this.structuralChanges++
            }
            this.modification = current + 1
        } else {
            result = false
        }
    }
    return result
}

fun ValueCollector<*>.bufferedChannel(bufferSize: Int): ValueCollector<*>? {
    var capacity = bufferSize
    var onBufferOverflow = BufferOverflowPolicy.SUSPEND
    // Accepts non-negative sizes and the special values -1 and -2; anything else is reported as an
    // illegal argument.
    if (capacity < 0 && capacity != -2 && capacity != -1) {
        CoroutineErrors.throwIllegalArgument(
            "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
        )
        return null
    }
    // -1 becomes capacity 0 with DROP_OLDEST, so only the newest value is kept.
    if (capacity == -1) {
        onBufferOverflow = BufferOverflowPolicy.DROP_OLDEST
        capacity = 0
    }
    // A flow that supports fusing is fused with the new buffer settings; any other flow is wrapped
    // in a BufferedChannelFlow.
    if (this is SuspendingCollectable) {
        return SharedOps.fuse(this, null, capacity, onBufferOverflow, 1)
    }
    return BufferedChannelFlow(this, null, capacity, onBufferOverflow, 2, null)
}

/**
 * Appends the simple class name, "{", and the identity hash in hex, without a closing brace; null
 * appends "null".
 */
fun StringBuilder.appendObjectSimpleName(o: Any?) {
    if (o == null) {
        append("null")
        return
    }

    var name = o.javaClass.simpleName
    if (name.length <= 0) {
        // anonymous classes have an empty simple name
        name = o.javaClass.name
        // Only the part after the last dot is kept; a name with no dot, or whose only dot is at
        // index 0, stays whole.
        val lastPeriod = name.lastIndexOf('.')
        if (lastPeriod > 0) {
            name = name.substring(lastPeriod + 1)
        }
    }
    append(name)
    append('{')
    append(Integer.toHexString(System.identityHashCode(o)))
}

/**
 * Collects this flow into [collector]. Returns an upstream failure instead of throwing it;
 * failures of [collector] itself and cancellation are rethrown.
 */
suspend fun ValueCollector<*>.collectOrNull(collector: FlowSink): Serializable? {
    // downstreamError is given to the catching wrapper as the place where a failure of collector
    // is recorded.
    val downstreamError = ValueRef()
    try {
        val catching = CatchingCollector(1)
        catching.target = collector
        catching.errorRef = downstreamError
        this@collectOrNull.collect(catching)
        return null
    } catch (e: Throwable) {
        val fromDownstream = downstreamError.value as Throwable?
        if (fromDownstream == null || fromDownstream != e) {
            val job = coroutineContext[JobKeys.JOB] as TaskHandle?
            var cancellation: CancellationException? = null
            // Likewise, the job's own cancellation cause is rethrown unchanged.
            if (job != null && job.isCancelled) {
                cancellation = job.cancellationCause()
            }
            if (cancellation == null || cancellation != e) {
                // With nothing recorded downstream, e came from upstream and is returned rather
                // than thrown.
                if (fromDownstream == null) {
                    return e
                }
                // When both sides failed, a cancellation is suppressed into the downstream failure
                // and that failure is thrown; otherwise the downstream failure is suppressed into
                // e and e is thrown.
                if (e is CancellationException) {
                    ValueReducer.addSuppressed(fromDownstream, e)
                    throw fromDownstream
                }
                ValueReducer.addSuppressed(e, fromDownstream)
                throw e
            }
        }
        throw e
    }
}

/**
 * Collects this flow, running [action] on each value through a [LatestTransformFlow].
 */
suspend fun ValueCollector<*>.collectLatestValue(action: suspend (Any?) -> Unit) {
    // The LatestTransformFlow runs action for each value. bufferedChannel(0) always returns
    // non-null because 0 is a valid size, and NoOpSink only drives collection.
    val latest = LatestAction(action, null)
    LatestTransformFlow(latest, this, null, 0, null, 28, null)
        .bufferedChannel(0)!!
        .collect(NoOpSink.INSTANCE)
}

/** Creates a set of animators that can reveal a view. */
fun createRevealAnimator(
    circularRevealView: CircularRevealView, x: Float, y: Float, endRadius: Float
): AnimatorSet? {
    // Two animators run together: this ObjectAnimator moves the view's reveal info toward
    // endRadius, while the platform circular reveal clips from the current radius.
    val revealAnimator = ObjectAnimator.ofObject(
        circularRevealView,
        CircularRevealProperty.CIRCULAR_REVEAL,
        CircularRevealEvaluator.INSTANCE,
        RevealInfo(x, y, endRadius)
    )

    val revealInfo = circularRevealView.getRevealInfo()
    // getRevealInfo must be non-null before this call, since its radius is the reveal's start;
    // otherwise an illegal state is reported.
    if (revealInfo != null) {
        val startRadius = revealInfo.radius
        val effectAnimator: Animator = ViewAnimationUtils.createCircularReveal(
            circularRevealView as View,
            x.toInt(),
            y.toInt(),
            startRadius,
            endRadius
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(revealAnimator, effectAnimator)
        return animatorSet
    }
    CoroutineErrors.throwIllegalState("Caller must set a non-null RevealInfo before calling this.")
    return null
}

fun ValueCollector<*>.asSharedFlow(): ValueCollector<*> {
    // Read-only and already wrapped flows are returned as they are, so repeated calls never nest
    // wrappers.
    if (this is ReadOnlyStateFlow) {
        return this
    }
    if (this is StateFlowWrapperImpl) {
        return this
    }
    val wrapper = StateFlowWrapperImpl()
    wrapper.upstream = this
    return wrapper
}

fun millisToDuration(millis: Long): Long {
    // Stores milliseconds with the lowest bit set to 1, e.g. 5 ms gives 11; the nanosecond form
    // from toDuration has lowest bit 0. Callers keep millis within 2^62 - 1 in magnitude so the
    // shift fits.
    return (millis shl 1) + 1L
}

fun enumEntriesOf(entries: Array<out Enum<*>>): EnumEntryList {
    val list = EnumEntryList()
    list.entries = entries
    return list
}

/**
 * Returns the first value of this flow that matches [predicate].
 */
suspend fun ReadOnlyStateFlow.firstMatching(predicate: suspend (Any?) -> Boolean): Any? {
    val result = ValueRef()
    // MARKER tells "no match" apart from a match whose value is null.
    result.value = NoValue.MARKER
    val collector = FirstMatchCollector(predicate, result)
    try {
        this@firstMatching.collect(collector)
    } catch (e: AbortCollection) {
        // only the abort raised by this collector ends the search
        if (e.owner !== collector) {
            throw e
        }
    }
    val found = result.value
    // If collection ended without a match, NoSuchElementException is thrown.
    if (found === NoValue.MARKER) {
        throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
    }
    return found
}

fun blockFlow(block: (Any?, Any?) -> Any?): BlockFlow {
    val flow = BlockFlow()
    flow.block = block
    return flow
}

/**
 * Returns [name]'s links and, transitively, the links of those.
 */
fun collectTransitive(source: LinkSource, name: String): List<*> {
    // Depth-first search with an explicit stack; a name's links are expanded only the first time
    // it enters the set, which also ends cycles, and the result keeps insertion order. Example: a
    // links to [b, c] and c to [a]; pops give c, then a, then b, so the result is [c, a, b],
    // including a itself through the cycle.
    val set = LinkedHashSet<String>()
    val impl = source as LinkSourceImpl
    val direct = impl.linksOf(name)
    val pending = ArrayList(direct)
    while (!pending.isEmpty()) {
        val next = MutableListOps.removeLast(pending) as String
        if (set.add(next)) {
            pending.addAll(impl.linksOf(next))
        }
    }
    return IterableOps.toList(set)
}

@Suppress("UNCHECKED_CAST")
fun namesToArray(source: NameSource): Array<String> {
    // Reverses createSetFromString; the casts require a NameSet whose names are Strings.
    return ((source as NameSet).names as Collection<String>).toTypedArray()
}
