// Stands for the unserved Wear Compose library (androidx.wear.compose:compose-material): only the
// members the app's screens call, built on the served Compose material3.
package androidx.wear.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.material3.darkColorScheme

/** The Wear theme: a dark material3 theme, as Wear OS screens are dark. */
@Composable
fun MaterialTheme(content: @Composable () -> Unit) {
    androidx.compose.material3.MaterialTheme(colorScheme = darkColorScheme(), content = content)
}
