/*
 * Renders the parameter screen from the activity's parameter and typed value, and sends the user's
 * choice back through finishWithResult. Tapping a preset returns its name with a null value.
 * Confirming returns the typed value with a null preset name. The input and confirm chips appear
 * only when the parameter does not force a preset. The confirm chip also needs a non-empty value.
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
import androidx.wear.compose.foundation.lazy.items
import androidx.wear.compose.material.Chip
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Text
import de.ixvirex.rpdb.android.activities.entry.ParameterSelection

/**
 * The body of ParameterSelection: the parameter's name, its presets (the chosen one marked) and,
 * unless a preset is forced, the free value (typed through the remote input) to confirm.
 */
object ParameterView {
    @Composable
    @JvmStatic
    fun render(activity: ParameterSelection, preset: String?, parameterId: Long) {
        val parameter = activity.parameter
        // The cast requires the flow to hold a String or null; any other type throws here. Null
        // and empty are treated alike below.
        val value = activity.valueFlow.value as String?
        MaterialTheme {
            ScalingLazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 10.dp, vertical = 28.dp)) {
                item { Text(parameter.name ?: "", textAlign = TextAlign.Center) }
                // Rows are keyed by preset name, not position. The chosen preset is matched by
                // equal name, so preset "A" puts a check mark on the row named "A".
                items(parameter.presets.toList(), key = { "preset-" + it.name }) { item ->
                    Chip(
                        label = { Text(if (item.name == preset) "✓ " + item.name else item.name) },
                        onClick = { activity.finishWithResult(parameterId, item.name, null) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                if (!parameter.isPresetForced) {
                    item {
                        Chip(
                            label = { Text(if (value.isNullOrEmpty()) LocalizedStrings.get("activity_parameter_input", false) else value) },
                            onClick = { activity.launchRemoteInput() },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                    // With a null or "" value, only the input chip with its placeholder label
                    // shows. With "42", the input chip reads "42" and a confirm chip returning
                    // "42" is added.
                    if (!value.isNullOrEmpty()) {
                        item {
                            Chip(
                                label = { Text(LocalizedStrings.get("activity_details_ok", false)) },
                                onClick = { activity.finishWithResult(parameterId, null, value) },
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                    }
                }
            }
        }
    }
}
