/*
 * Draws the two Compose screens behind the widget. configuration lists the activity's editable
 * widget items, and create shows how far the widget-triggered entry creation has got. Both read
 * snapshot state held by their activity, uiState and submitState, so they recompose when it
 * changes and write the user's choices straight back into it. ItemCard, AttributeChooser,
 * ParameterRow and ColorRow build one item's card. Choosing an attribute rebuilds that item's
 * parameter list, and only CREATE items show those parameters.
 */
package support

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.ixvirex.rpdb.R
import de.ixvirex.rpdb.android.shared.models.WidgetType
import de.ixvirex.rpdb.android.widget.AttributeWidgetConfiguration
import de.ixvirex.rpdb.android.widget.AttributeWidgetCreate
import de.ixvirex.rpdb.shared.models.Attribute

/** The two phone-style screens of the home-screen widget. */
object WidgetScreens {
    /**
     * Eight fixed swatches, white and black first, offered by every ColorRow. Selection is by
     * equality with the item's stored Color, so a stored colour outside this list leaves no swatch
     * highlighted.
     */
    private val palette = listOf(Color.White, Color.Black, Color(0xFFF44336), Color(0xFFFF9800), Color(0xFFFFEB3B),
        Color(0xFF4CAF50), Color(0xFF2196F3), Color(0xFF9C27B0))

    /** The widget's items, each editable, with add and save; saving runs off the main thread. */
    @Composable
    @JvmStatic
    fun configuration(activity: AttributeWidgetConfiguration) {
        // uiState's snapshot lists and states make this function recompose when items are added,
        // removed or edited.
        val state = activity.uiState
        MaterialTheme {
            Surface(Modifier.fillMaxSize()) {
                Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(stringResource(R.string.widget_configuration_title), style = MaterialTheme.typography.titleLarge)
                    // The remove callback runs only on a click, after composition, so the list is
                    // not changed while this forEach is running.
                    state.configurations.forEach { item ->
                        ItemCard(item, state.attributes) { state.configurations.remove(item) }
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedButton(onClick = { activity.addEmptyAttribute() }) { Text(stringResource(R.string.widget_add)) }
                        // Each tap starts its own Thread for configureWidget, keeping the saving
                        // work off the main thread.
                        Button(onClick = { Thread { AttributeWidgetConfiguration.configureWidget(activity) }.start() }) {
                            Text(stringResource(R.string.widget_save))
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun ItemCard(item: AttributeConfigItem, attributes: List<Attribute>, onRemove: () -> Unit) {
        // One card edits one AttributeConfigItem in place; every control writes into the item's
        // MutableState fields, which recomposes the card.
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                AttributeChooser(item, attributes)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The two chips act as a radio pair: each is selected only when type equals
                    // its WidgetType, and a click sets that type.
                    FilterChip(item.type.value == WidgetType.CREATE, { item.type.value = WidgetType.CREATE },
                        { Text(stringResource(R.string.widget_mode_create)) })
                    FilterChip(item.type.value == WidgetType.OPEN_UI, { item.type.value = WidgetType.OPEN_UI },
                        { Text(stringResource(R.string.widget_mode_open)) })
                }
                // The field is controlled: it shows item.text and each keystroke replaces it, so
                // the stored text is exactly what was typed.
                OutlinedTextField(item.text.value, { item.text.value = it }, Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.widget_text)) })
                ColorRow(stringResource(R.string.widget_icon_color), item.iconColor.value) { item.iconColor.value = it }
                ColorRow(stringResource(R.string.widget_text_color), item.textColor.value) { item.textColor.value = it }
                // Parameter rows are hidden for OPEN_UI, but the item's parameters list is kept,
                // so switching back to CREATE shows the earlier choices again.
                if (item.type.value == WidgetType.CREATE) {
                    item.parameters.forEach { ParameterRow(it) }
                }
                // onRemove comes from configuration and removes this item from the state's list.
                TextButton(onClick = onRemove) { Text(stringResource(R.string.widget_remove)) }
            }
        }
    }

    /** Picking an attribute gives the item one parameter row per parameter of that attribute. */
    @Composable
    private fun AttributeChooser(item: AttributeConfigItem, attributes: List<Attribute>) {
        // open is kept with remember, so the menu's visibility survives recomposition and belongs
        // to this chooser alone.
        var open by remember { mutableStateOf(false) }
        Box {
            OutlinedButton(onClick = { open = true }) {
                // Until an attribute is picked, the button shows the widget_attribute_none string.
                Text(item.attribute.value?.name ?: stringResource(R.string.widget_attribute_none))
            }
            DropdownMenu(open, { open = false }) {
                attributes.forEach { attribute ->
                    DropdownMenuItem({ Text(attribute.name) }, {
                        open = false
                        // Picking an attribute, even the same one again, clears the parameters, so
                        // any values and presets entered earlier are lost.
                        item.attribute.value = attribute
                        item.parameters.clear()
                        // An attribute with null parameters leaves the list empty. Each parameter
                        // starts with a null value and a null preset name, and its presets default
                        // to an empty list. parameter.id!! throws if a parameter has no id.
                        attribute.parameters?.forEach { parameter ->
                            item.parameters.add(ParameterConfigItem(parameter.id!!, parameter.name, mutableStateOf(null),
                                mutableStateOf(null), parameter.presets ?: emptyList(), parameter.isPresetForced))
                        }
                    })
                }
            }
        }
    }

    /** A preset sets its name and value; a typed value drops the preset (not offered when presets are forced). */
    @Composable
    private fun ParameterRow(parameter: ParameterConfigItem) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(parameter.name, style = MaterialTheme.typography.labelLarge)
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // A chip is selected when presetName equals the preset's name, so two presets with
                // the same name both show as selected.
                parameter.presets.forEach { preset ->
                    FilterChip(parameter.presetName.value == preset.name, {
                        // Picking a preset writes both its name and its value, so value holds the
                        // chosen text whether it was picked or typed.
                        parameter.presetName.value = preset.name
                        parameter.value.value = preset.value
                    }, { Text(preset.name) })
                }
            }
            if (!parameter.presetForced) {
                // A null value shows as empty. Typing clears presetName, so no chip stays selected
                // once the value no longer comes from a preset.
                OutlinedTextField(parameter.value.value ?: "", {
                    parameter.value.value = it
                    parameter.presetName.value = null
                }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.widget_parameter_value)) })
            }
        }
    }

    @Composable
    private fun ColorRow(label: String, selected: Color, onSelect: (Color) -> Unit) {
        // The row scrolls horizontally so that the label and all eight swatches stay reachable on
        // narrow screens.
        Row(Modifier.horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(label)
            // Each swatch is a 24 dp circle, and the selected one gets a 3 dp grey border instead
            // of 1 dp. A click only reports the colour to onSelect; this row keeps no selection of
            // its own.
            palette.forEach { color ->
                Box(Modifier.size(24.dp).background(color, CircleShape)
                    .border(if (color == selected) 3.dp else 1.dp, Color.Gray, CircleShape)
                    .clickable { onSelect(color) })
            }
        }
    }

    /** Progress of the entry the widget creates, then the server's response where one is awaited. */
    @Composable
    @JvmStatic
    fun create(activity: AttributeWidgetCreate) {
        // The response state is read before MaterialTheme, so a new response recomposes the whole
        // screen.
        val state = activity.submitState
        val response = state.response.value
        MaterialTheme {
            Surface(Modifier.fillMaxSize()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // The branch order decides what shows: a response wins over
                    // waitingForResponse, which wins over submitted. With none of them set, the
                    // entry is still being created. For example, waitingForResponse true together
                    // with a present response shows the response.
                    when {
                        response != null -> {
                            // A missing responseCode is shown as 0, and a missing body as an empty
                            // line.
                            Text(stringResource(R.string.widget_response, response.responseCode ?: 0), style = MaterialTheme.typography.titleMedium)
                            Text(response.response ?: "")
                        }
                        state.waitingForResponse.value -> {
                            CircularProgressIndicator()
                            Text(stringResource(R.string.widget_waiting))
                        }
                        state.submitted.value -> Text(stringResource(R.string.widget_created))
                        else -> {
                            CircularProgressIndicator()
                            Text(stringResource(R.string.widget_creating))
                        }
                    }
                    // Close is offered in every state, including while work is in progress, and it
                    // only finishes the activity.
                    Button(onClick = { activity.finish() }) { Text(stringResource(R.string.widget_close)) }
                }
            }
        }
    }
}
