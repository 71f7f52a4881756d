/*
 * Declares a base for trackers that schedule constraints and start tracking, keeping a flag that
 * is true while a tracking block runs. It also has a static helper that tells every item of a
 * constraint set that the constraints changed.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal abstract class ConstraintTracker(
    val taskExecutor: TaskExecutor,
    val taskScope: Function2<Any?, Any?, Any?>,
    var listener: ConstraintCallback?
) {
    val listeners: ListenerList = ListenerList()

    var isTracking: Boolean = false

    abstract fun schedule(
        constraints: ConstraintSet?,
        workSpecIds: Operation?,
        initialDelayMillis: Long
    )

    abstract fun startTracking(scheduler: CoroutineScopeRef)

    /**
     * isTracking stays true until block and every child coroutine it launches finish, because
     * coroutineScope waits for them; the finally resets it on failure or cancellation too.
     */
    suspend fun trackConstraint(block: suspend CoroutineScope.() -> Unit) {
        isTracking = true
        try {
            coroutineScope { block() }
        } finally {
            isTracking = false
        }
    }

    companion object {
        @JvmStatic
        fun notifyListeners(set: ConstraintSet) {
            val listeners = set.items
            // The indexed loop notifies items in list order; an empty set notifies nothing.
            for (i in 0..<listeners.size) {
                val listener = listeners[i]
                listener.onConstraintsChanged()
            }
        }
    }
}
