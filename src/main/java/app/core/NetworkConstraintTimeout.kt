/*
 * Waits the configured timeout, logs that no network callback arrived, and then reports stop
 * reason 7 to the callback.
 */
package app.core

import kotlinx.coroutines.delay

internal class NetworkConstraintTimeout(
    private val constraintsEventDispatcher: NetworkConfig,
    private val networkRequestConstraintCallback: ConstraintCallbackRef,
) {
    suspend fun execute() {
        val timeoutInMillis = constraintsEventDispatcher.timeoutMillis
        // If the coroutine is cancelled during this delay, nothing is logged or reported.
        delay(timeoutInMillis)
        loggerInstance.instance().log(
            etag,
            "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after $timeoutInMillis ms"
        )
        networkRequestConstraintCallback(Result.ExecutionStopReason(7))
    }
}
