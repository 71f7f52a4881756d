package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material.CircularProgressIndicator
import androidx.wear.compose.material.Text
import kotlinx.coroutines.delay

/** Draws the state of the message view's operation: a ring while it runs, then its outcome. */
object ResponseViewUi {
    /**
     * @param fillScreen the indicator is centred on the whole screen, else drawn where placed
     * @param showWork a ring is shown while the operation runs
     * @param outcomeDelay milliseconds the outcome mark stays beyond the usual 1.5 s
     */
    @Composable
    @JvmStatic
    fun render(state: OperationState, fillScreen: Boolean = true, showWork: Boolean = false, outcomeDelay: Long = 0L) {
        // Reading the trigger subscribes to every change of the state.
        val trigger = state.trigger.value
        Box(if (fillScreen) Modifier.fillMaxSize() else Modifier, contentAlignment = Alignment.TopCenter) {
            if (state.isWork) {
                if (showWork) {
                    CircularProgressIndicator(Modifier.padding(top = 4.dp).size(24.dp))
                }
            } else if (state.showAnimation) {
                LaunchedEffect(trigger) {
                    delay(outcomeDelay + 1500L)
                    state.showAnimation = false
                    state.trigger.value = !state.trigger.value
                }
                Text(
                    if (state.isError) "✕" else "✓",
                    Modifier.padding(top = 4.dp),
                    color = if (state.isError) Color(0xFFE57373) else Color(0xFF81C784),
                    fontSize = 18.sp,
                )
            }
        }
    }
}
