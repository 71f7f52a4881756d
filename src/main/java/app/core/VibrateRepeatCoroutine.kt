/*
 * Runs one vibration session while holding a lock. A pending cancel flag is consumed and ends the
 * run, and nothing happens unless showAnimation is set. While isWork holds, the session alternates
 * two vibrate-and-dispatch phases with waits of about 600 ms between them. Outside work it sets
 * the screen lock value to 1 and waits vibrationInterval.
 */
package app.core

import android.content.Context
import android.os.VibrationEffect
import android.os.VibratorManager
import kotlinx.coroutines.delay

internal class VibrateRepeatCoroutine(
    private val vibrateActive: MutableFlag2,
    private val stateController: OperationState,
    private val vibrationLock: CoroutineController,
    private val mShouldCancel: MutableFlag2,
    private val context: Context,
    private val vibrationDispatcher: State,
    private val screenLockManager: IntStateHolder,
    private val vibrationInterval: Long,
    private val shouldVibrate: Boolean
) {
    suspend fun runVibrateRepeatCoroutine() {
        // Set before locking, so vibrateActive mirrors isWork even when the run returns early.
        vibrateActive.value = stateController.isWork
        vibrationLock.lock()
        try {
            if (mShouldCancel.value) {
                // The cancel is consumed once, so the next run proceeds normally.
                mShouldCancel.value = false
                return
            }

            if (!stateController.showAnimation) return

            if (stateController.isWork) {
                val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                val vibrator = vibratorManager.defaultVibrator

                // Vibrate until the work timeout runs out or work stops
                var count = 0
                cycle@ while (stateController.isWork) {
                    // count is compared before it is incremented, so a workTimeout of 6 gives 6 /
                    // 1.5 = 4 and allows four cycles (count 0 to 3).
                    if (count++ < stateController.workTimeout / 1.5) {
                        vibrator.vibrate(VibrationEffect.createOneShot(50, 200))
                        val torchEvent = VibrationFactory.create(200, 6, null);
                        vibrationDispatcher.dispatch(VibrationPreset.firstPhase.toSet(), torchEvent);
                    } else {
                        break
                    }

                    // Wait six 100 ms steps, then vibrate with the second preset
                    var ticks = 0
                    while (true) {
                        // isWork is checked before each delay, so clearing it ends the whole cycle
                        // within 100 ms and skips the second phase.
                        ticks++
                        if (!stateController.isWork) break@cycle
                        delay(100)
                        if (ticks > 5) break
                    }
                    vibrator.vibrate(VibrationEffect.createOneShot(50, 200))
                    val torchEvent = VibrationFactory.create(200, 6, null);
                    vibrationDispatcher.dispatch(VibrationPreset.secondPhase.toSet(), torchEvent);

                    // Wait six more 100 ms steps before the next cycle
                    ticks = 0
                    while (true) {
                        ticks++
                        if (!stateController.isWork) break@cycle
                        delay(100)
                        if (ticks > 5) break
                    }
                }

                // Reached through the cap or through a stop; clearing both flags lets later runs
                // and observers see that work has ended.
                stateController.isWork = false
                vibrateActive.value = false

                delay(100)
            } else {
                screenLockManager.setIntValue(1)

                delay(vibrationInterval)
            }

            // Runs after either branch; the early returns above skip it.
            if (!shouldVibrate) screenLockManager.setIntValue(0)
        } finally {
            vibrationLock.unlock()
        }
    }
}
