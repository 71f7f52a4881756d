// Stands for the unserved Wear Compose library (androidx.wear.compose:compose-material): only the
// members the app's screens call, built on the served Compose material3.
package androidx.wear.compose.material

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/** The Wear theme: a dark material3 theme (Wear OS screens are dark), texts in its light colour. */
@Composable
fun MaterialTheme(content: @Composable () -> Unit) {
    val colors = darkColorScheme()
    androidx.compose.material3.MaterialTheme(colorScheme = colors) {
        CompositionLocalProvider(LocalContentColor provides colors.onBackground, content = content)
    }
}
