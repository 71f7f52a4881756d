/*
 * Shows one message centred in a scrolling list, with a null message shown as empty text.
 */
package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Text

/** The body of ErrorActivity: the error message (none shows an empty screen). */
object ErrorView {
    @Composable
    @JvmStatic
    fun render(message: String?) {
        MaterialTheme {
            // The padding here is slightly larger than on the entry screens: 12 and 32 dp against
            // 10 and 28.
            ScalingLazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 12.dp, vertical = 32.dp)) {
                item { Text(message ?: "", textAlign = TextAlign.Center) }
            }
        }
    }
}
