// Stands for the unserved Wear Compose library (androidx.wear.compose:compose-material): only the
// members the app's screens call, built on the served Compose material3.
package androidx.wear.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The indeterminate progress ring. */
@Composable
fun CircularProgressIndicator(modifier: Modifier = Modifier) {
    androidx.compose.material3.CircularProgressIndicator(modifier = modifier)
}
