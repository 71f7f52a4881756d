/*
 * Draws the not-logged-in screen as a scrolling Wear column with two items: a centred explanation
 * and a full-width chip. Tapping the chip runs the callback the caller passes in. Both texts are
 * looked up in LocalizedStrings by key.
 */
package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.material.Chip
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Text

/** The body of NotLoggedInActivity: why nothing is shown, and a button to log in on the phone. */
object NotLoggedInView {
    @Composable
    @JvmStatic
    fun render(onOpenSettings: () -> Unit) {
        MaterialTheme {
            // The column scales its items as they scroll toward its top and bottom edges, and the
            // fixed padding keeps the outer items off the screen's rim.
            ScalingLazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 12.dp, vertical = 32.dp)) {
                item {
                    Text(LocalizedStrings.get("notLoggedIn_text", false), textAlign = TextAlign.Center)
                }
                item {
                    // The chip does not navigate by itself; onOpenSettings decides what happens on
                    // a tap.
                    Chip(
                        label = { Text(LocalizedStrings.get("notLoggedIn_openSettings", false)) },
                        onClick = onOpenSettings,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}
