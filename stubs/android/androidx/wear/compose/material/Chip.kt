// Stands for the unserved Wear Compose library (androidx.wear.compose:compose-material): only the
// members the app's screens call, built on the served Compose foundation and material3.
package androidx.wear.compose.material

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

object ChipDefaults {
    val ContentPadding = PaddingValues(start = 14.dp, top = 6.dp, end = 14.dp, bottom = 6.dp)
}

/** A stadium-shaped clickable row with a label, an optional secondary label and an optional icon. */
@Composable
fun Chip(
    label: @Composable RowScope.() -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    secondaryLabel: (@Composable RowScope.() -> Unit)? = null,
    icon: (@Composable BoxScope.() -> Unit)? = null,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ChipDefaults.ContentPadding,
) {
    // Fills with material3's surfaceVariant and takes no colours parameter, while the library's
    // Chip defaults to its primary chip colours from the Wear theme.
    Surface(
        onClick = onClick,
        modifier = modifier.heightIn(min = 52.dp).semantics { role = Role.Button },
        enabled = enabled,
        shape = RoundedCornerShape(26.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Row(Modifier.padding(contentPadding), verticalAlignment = Alignment.CenterVertically) {
            if (icon != null) {
                Box(Modifier.padding(end = 6.dp), content = icon)
            }
            Column {
                Row(content = label)
                if (secondaryLabel != null) {
                    Row(content = secondaryLabel)
                }
            }
        }
    }
}
