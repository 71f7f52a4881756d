/*
 * Reads start and end timings and waits until the start time. It then marks the accessory player
 * for bezierCurveData visible, waits the rest of the time and calls onExpired.
 */
package app.core

import kotlinx.coroutines.delay

internal class TimedInvokeCoroutine(
    private val bezierCurveAnimator: TrackOwner,
    private val bezierCurveData: Long
) {
    suspend fun execute() {
        val timings = ContextLookup.lookup(bezierCurveAnimator, DispatcherHolder.timingsKey) as ColorHolder
        val durationToAccessoryVisibility = timings.startValue
        val durationToExpiration = timings.endValue

        delay(durationToAccessoryVisibility)
        val accessoryPlayer = bezierCurveAnimator.accessoryPlayers[bezierCurveData]
        if (accessoryPlayer != null) {
            accessoryPlayer.isAccessoryVisible = true
        }

        // Only the difference is waited, so expiry lands at endValue: 300 and 1000 give waits of
        // 300 and then 700 ms. A missing player still reaches onExpired.
        delay(durationToExpiration - durationToAccessoryVisibility)

        bezierCurveAnimator.onExpired()
    }
}
