/*
 * Builds the details screen from snapshot state held by other objects: the entry in entryData, the
 * execution state and answers in responses, and the network flags in networkState. render reads
 * these once, then fills the list either with the execution answers or with the entry editor,
 * never both. The editor returns once busy, working, response and error are all cleared. Every
 * action goes out through the callbacks or dismiss, so these functions change no state directly.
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
import de.ixvirex.rpdb.shared.models.Entry
import de.ixvirex.rpdb.shared.models.SocketExecutionResponse
import java.time.format.DateTimeFormatter

/**
 * The body of DetailsActivity. While an execution runs or has answered: its state, the responses
 * of the other clients as they arrive, the connection state when it is indicated, and a button to
 * dismiss them. Otherwise the entry: its attribute (picked in create mode), its time, its
 * parameters, and save (create mode) or update and delete (edit mode).
 */
object DetailsContent {
    /**
     * Absolute times show as day.month.year followed by hours:minutes.
     */
    private val TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")

    @Composable
    @JvmStatic
    fun render(
        entryData: EntryIntentExtras,
        operation: OperationState,
        networkState: NetworkStateHolder,
        responses: ActionPair,
        onAttribute: () -> Unit,
        onDate: () -> Unit,
        onParameter: (Long) -> Unit,
        onClose: () -> Unit,
        onSave: () -> Unit,
        onUpdate: () -> Unit,
    ) {
        // The entry may be absent; entryItems then shows only the attribute chip and cancel.
        val entry = entryData.entryState.value as Entry?
        val busy = responses.busy.value
        val working = responses.working.value
        val response = responses.response.value
        val error = responses.error.value
        // A copy, so the answer list stays fixed for this composition.
        val received = responses.received.toList()
        MaterialTheme {
            ScalingLazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 10.dp, vertical = 28.dp)) {
                // The online or offline line shows only when the network indication is enabled,
                // and it sits above both branches.
                if (networkState.enabled.value) {
                    item {
                        Text(LocalizedStrings.get(if (networkState.connected.value) "activity_details_online" else "activity_details_offline", false), textAlign = TextAlign.Center)
                    }
                }
                // Any of the four flags switches the whole list to the execution view. The wait
                // text shows while working, or while busy with no answers yet; busy with two
                // answers received shows the answers without it.
                if (busy || working || response != null || error) {
                    responseItems(working || busy && received.isEmpty(), response, error, received, responses.dismiss)
                } else {
                    entryItems(entryData, entry, onAttribute, onDate, onParameter, onClose, onSave, onUpdate)
                }
            }
        }
    }

    private fun androidx.wear.compose.foundation.lazy.ScalingLazyListScope.responseItems(
        waiting: Boolean,
        response: SocketExecutionResponse?,
        error: Boolean,
        received: List<SocketExecutionResponse>,
        dismiss: () -> Any?,
    ) {
        if (waiting) {
            item { Text(LocalizedStrings.get("activity_details_waiting", false), textAlign = TextAlign.Center) }
        }
        if (error) {
            item { Text(LocalizedStrings.get("activity_details_executionFailed", false), textAlign = TextAlign.Center) }
        }
        // The main response leads the list only when it carries text.
        val shown = ArrayList<SocketExecutionResponse>()
        if (response != null && response.response != null) shown.add(response)
        // The identity test keeps the main response from appearing twice when the same object is
        // also in received; an equal but distinct object would still be listed.
        shown.addAll(received.filter { it !== response })
        // Each line is client name, a colon and the answer, with empty text for a missing part, so
        // an answer without a name shows as ": ok".
        items(shown) { answer ->
            Text((answer.clientName ?: "") + ": " + (answer.response ?: ""), textAlign = TextAlign.Center)
        }
        item {
            // dismiss is called and its result ignored; pressing it is how this view returns to
            // the editor.
            Chip(label = { Text(LocalizedStrings.get("activity_details_ok", false)) }, onClick = { dismiss() }, modifier = Modifier.fillMaxWidth())
        }
    }

    private fun androidx.wear.compose.foundation.lazy.ScalingLazyListScope.entryItems(
        entryData: EntryIntentExtras,
        entry: Entry?,
        onAttribute: () -> Unit,
        onDate: () -> Unit,
        onParameter: (Long) -> Unit,
        onClose: () -> Unit,
        onSave: () -> Unit,
        onUpdate: () -> Unit,
    ) {
        // Without an attribute nothing else can be edited, so only the attribute chip and cancel
        // appear and the function returns early.
        val attribute = entry?.attribute
        item {
            // In edit mode the chip is shown but ignores presses, so the attribute of an existing
            // entry cannot change here.
            Chip(
                label = { Text(attribute?.name ?: LocalizedStrings.get("activity_details_attribute", false)) },
                onClick = { if (!entryData.isEditMode) onAttribute() },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        if (attribute == null) {
            item { Chip(label = { Text(LocalizedStrings.get("activity_details_cancel", false)) }, onClick = onClose, modifier = Modifier.fillMaxWidth()) }
            return
        }
        item {
            Chip(label = { Text(dateText(entryData, entry)) }, onClick = onDate, modifier = Modifier.fillMaxWidth())
        }
        // One chip per parameter definition of the attribute, matched to the entry's values by
        // parameterId.
        items(attribute.parameters.toList()) { definition ->
            val value = entry.parameters.firstOrNull { it.parameterId == definition.id }
            // A preset wins over a value, and a parameter with neither shows an empty second line.
            val shown = value?.preset ?: value?.value ?: ""
            Chip(
                label = { Text(definition.name ?: "") },
                secondaryLabel = { Text(shown) },
                onClick = { onParameter(definition.id) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Edit mode offers update and delete; create mode offers only save.
        if (entryData.isEditMode) {
            item { Chip(label = { Text(LocalizedStrings.get("activity_details_update", false)) }, onClick = onUpdate, modifier = Modifier.fillMaxWidth()) }
            item { Chip(label = { Text(LocalizedStrings.get("activity_details_delete", false)) }, onClick = onSave, modifier = Modifier.fillMaxWidth()) }
        } else {
            item { Chip(label = { Text(LocalizedStrings.get("activity_details_save", false)) }, onClick = onSave, modifier = Modifier.fillMaxWidth()) }
        }
    }

    /** Now, the offset ("+90s"), the days and weeks of a repetition, or the absolute time. */
    @JvmStatic
    fun dateText(entryData: EntryIntentExtras, entry: Entry): String {
        // The first matching case wins: the now flag beats a stored offset, which beats the
        // absolute time, and with none the prompt for an absolute time shows. Comparing useNow to
        // true makes a null value count as false.
        val time = when {
            entryData.useNow.value == true -> LocalizedStrings.get("activity_details_now", false)
            entry.offset != null -> entry.offset!!
            entry.dateTime != null -> TIME.format(entry.dateTime)
            else -> LocalizedStrings.get("activity_details_absolute", false)
        }
        // With repetition on, the counts of chosen days and weeks follow in brackets: three days
        // and two weeks give "+90s (3x2)".
        if (entryData.multipleDayMode.value == true) {
            return time + " (" + entryData.multipleDays.size + "x" + entryData.multipleWeeks.size + ")"
        }
        return time
    }
}
