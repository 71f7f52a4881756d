/*
 * Searches a timed constraint set by id, moving from terminal entries to the first blocked item
 * and re-observing the main set until an entry settles. findPendingEntry polls, findCurrentEntry
 * waits under a timeout taken from state, forEachEntry chains pending lookups, and collectProgress
 * passes scaled progress to a callback.
 */
package app.core

/**
 * Applied as a multiplier only for the frame unit; see scaleByFrame.
 */
internal const val FRAME_DURATION: Float = 0.0069444445f

internal suspend fun TimedScope.findPendingEntry(id: Long): ConstraintListener? {
    // isEntryBlocked is true for a missing or unblocked id, so only blocked ids continue.
    if (isEntryBlocked(state.constraints, id)) return null
    var currentId = id
    var result: ConstraintListener? = null
    while (true) {
        val set = observe(ConstraintSetRef.Main)
        val found = set.items.firstOrNull { TimeUtils.equalIds(it.id, currentId) }
        result = found
        if (found == null) break
        if (SqlHelper.isTerminal(found)) {
            // A terminal entry hands off to the first blocked item; if there is none, the terminal
            // entry is the result.
            val blockedItem = set.items.firstOrNull { it.blocked } ?: break
            currentId = blockedItem.id
        } else if (!BitsConstants.hasBits(SqlHelper.remainingTime(found, true), 0L)) {
            break
        }
    }
    return if (result?.isComplete() == true) null else result
}

internal suspend fun TimedScope.findCurrentEntry(id: Long): ConstraintListener? {
    if (isEntryBlocked(state.constraints, id)) return null
    val current =
        state.constraints.items.firstOrNull { TimeUtils.equalIds(it.id, id) } ?: return null
    val foundChild = NodeHolder()
    val pending = NodeHolder()
    pending.value = current
    val completed = CompletionFlag()
    val deadline = StateRestorer.stateOf(state).timeout.duration()
    try {
        withTimeout(deadline) {
            awaitEntry(completed, pending, foundChild)
        }
        // Finishing without the completion flag set gives null, while a timeout falls through to
        // the fallback.
        if (!completed.value) return null
    } catch (_: EntryTimeoutException) {
    }
    return foundChild.value as ConstraintListener? ?: current
}

internal suspend fun TimedScope.forEachEntry(
    id: Long,
    action: (ConstraintListener) -> Unit
): Boolean {
    var currentId = id
    while (true) {
        // Returns false when nothing is pending and true on a terminal entry, so the action never
        // receives a terminal one.
        val found = findPendingEntry(currentId) ?: return false
        if (SqlHelper.isTerminal(found)) return true
        action(found)
        currentId = found.id
    }
}

internal suspend fun TimedScope.collectProgress(
    id: Long,
    updateState: (ConstraintListener, Any) -> Unit
): ConstraintListener? {
    if (isEntryBlocked(state.constraints, id)) return null
    val multiplier = scaleByFrame(
        StateRestorer.stateOf(state).timeout,
        TimingConstants.DEFAULT_UNIT
    )
    var currentId = id
    val wallTimer = ProgressTracker(null, 0L)
    while (true) {
        val set = observe(ConstraintSetRef.Main)
        val found = set.items.firstOrNull { TimeUtils.equalIds(it.id, currentId) } ?: return null
        if (found.isComplete()) return null
        if (SqlHelper.isTerminal(found)) {
            val blockedItem = set.items.firstOrNull { it.blocked } ?: return null
            currentId = blockedItem.id
            continue
        }
        val elapsedActive = SqlHelper.remainingTime(found, true)
        // Advanced by the active remaining time times the multiplier, and reset after each
        // reported update.
        val progress = wallTimer.advance(elapsedActive, multiplier)
        // NaN in both halves marks an unspecified result
        if ((progress and 0x7fffffff7fffffffL) != 9205357640488583168L) {
            updateState(found, BitsConstants.fromLong(progress))
            if (found.isComplete()) return found
            wallTimer.reset()
        } else {
            // Unspecified progress waits for the final set before the loop checks again.
            observe(ConstraintSetRef.Final)
            if (found.isComplete()) return null
        }
    }
}

internal fun isEntryBlocked(set: ConstraintSet, match: Long): Boolean {
    val target = set.items.firstOrNull { TimeUtils.equalIds(it.id, match) } ?: return true
    return !target.blocked
}

internal fun scaleByFrame(
    state: ColorHolder,
    durationUnit: Int
): Float {
    return if (durationUnit == TimingConstants.FRAME_UNIT) {
        // For example, current() of 2 gives 2 × 0.0069444445 ≈ 0.0138889.
        state.current() * FRAME_DURATION
    } else {
        state.current()
    }
}
