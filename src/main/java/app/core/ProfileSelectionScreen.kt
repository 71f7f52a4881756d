package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.foundation.lazy.items
import androidx.wear.compose.material.Chip
import androidx.wear.compose.material.Text
import de.ixvirex.rpdb.shared.models.Entry

/**
 * The body of ViewActivity: the profiles (a tap selects one) and the given entries, those of the
 * selected profile, each as the main screen's row (MainContent.EntryRow, with the attribute's icon
 * when showIcons is set); a tap on an entry goes to onEntryClick.
 */
object ProfileSelectionScreen {
    @Composable
    @JvmStatic
    fun show(manager: ProfileManager, showIcons: Boolean, entries: SnapshotStateList<Any>, onEntryClick: (Entry) -> Unit) {
        // Read here, so a change of the profiles or the entries recomposes the screen.
        val profiles = manager.profiles.toList()
        val selected = manager.selectedProfile.value
        val shown = entries.toList().map { it as Entry }
        ScalingLazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 10.dp, vertical = 28.dp)) {
            items(profiles, key = { "profile-" + it.id }) { profile ->
                Chip(
                    label = { Text(profile.name) },
                    onClick = { manager.selectProfile(profile.id) },
                    modifier = Modifier.fillMaxWidth(),
                    secondaryLabel = if (profile.id == selected?.id) ({ Text(LocalizedStrings.get("activity_profile_active", false)) }) else null,
                )
            }
            if (shown.isEmpty()) {
                item { Text(LocalizedStrings.get("activity_main_noEntries", false), textAlign = TextAlign.Center) }
            }
            items(shown) { entry ->
                MainContent.EntryRow(entry, showIcons) { onEntryClick(entry) }
            }
        }
    }
}
