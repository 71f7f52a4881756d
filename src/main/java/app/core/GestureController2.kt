/*
 * Runs a timed gesture session and applies the stored configuration through numbered gestureBlock
 * and gestureSessionBlock steps. A session starts two steps, marks the gesture active after 450
 * ms, waits the session duration plus 200 ms, then joins two more before showing a hint. Both
 * lateinit fields must be set before either method runs.
 */
package app.core

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class GestureController2 {

    private val mutex = MutexFactory.create()

    /**
     * Both methods cast this to GestureStore, so any other StoreContract fails there.
     */
    lateinit var gestureManager: StoreContract
    lateinit var gestureConfiguration: GestureConfiguration

    private val zoom: MutableFloat = StateFactory.create(1f)
    private val gestureActive: MutableFlag = JobCanceller.create(false)
    private val panOffset: MutableFloat = StateFactory.create(0f)

    suspend fun runGestureSession(run: CoroutineScopeRef, options: GestureSession) {
        var body: Throwable? = null
        try {
            run.launch(block = gestureBlock(this, 2))
            run.launch(block = gestureBlock(this, 3))
            delay(450.milliseconds)
            gestureActive.value = true
            delay(options.duration)
            delay(200.milliseconds)
            val zoomOut = run.launch(block = gestureBlock(this, 6))
            val panRight = run.launch(block = gestureBlock(this, 5))
            zoomOut.join()
            panRight.join()
            ((gestureManager as GestureStore).hints as HintPresenter).showHint(
                if (gestureConfiguration.type != GestureDefaults.DEFAULT_TYPE) 1 else 2,
                gestureConfiguration.key
            )
        } catch (t: Throwable) {
            // Any failure, cancellation included, is held so the cleanup below still runs.
            body = t
        }
        gestureActive.value = false
        withContext(IoContext.INSTANCE, gestureBlock(this, 4))
        // Rethrown only after the flag is cleared and step 4 has finished on IoContext.
        if (body != null) throw body
    }

    suspend fun applyGestureConfig() {
        mutex.lock()
        try {
            // With no stored session, the early return still unlocks through finally.
            val session = (gestureManager as GestureStore).results[gestureConfiguration] ?: return
            ArrayIterators.runBlock(gestureSessionBlock(this, session, 11))
        } finally {
            mutex.unlock()
        }
    }
}
