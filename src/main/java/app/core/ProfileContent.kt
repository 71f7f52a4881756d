/*
 * Shows every profile as a chip so the user can switch the active profile. A tap passes the id to
 * the manager's selectProfile, which selects and stores it, and then closes the activity. The chip
 * whose id equals the active profile's gets a secondary label from LocalizedStrings.
 */
package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.foundation.lazy.items
import androidx.wear.compose.material.Chip
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Text
import de.ixvirex.rpdb.android.activities.profile.ProfileActivity

/** The body of ProfileActivity: the profiles; a tap makes one the active profile and closes. */
object ProfileContent {
    @Composable
    @JvmStatic
    fun render(activity: ProfileActivity) {
        val manager = activity.profileManager
        // Read here, so a change of the profiles recomposes the screen.
        val profiles = manager.profiles.toList()
        // A null active profile matches no id in the comparison below, so in that case no chip
        // carries the active label.
        val active = manager.activeProfile.value
        MaterialTheme {
            ScalingLazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 10.dp, vertical = 28.dp)) {
                // Keys come from the profile id, and the lazy column needs them to be unique.
                items(profiles, key = { "profile-" + it.id }) { profile ->
                    Chip(
                        label = { Text(profile.name) },
                        onClick = {
                            manager.selectProfile(profile.id)
                            activity.finish()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        secondaryLabel = if (profile.id == active?.id) ({ Text(LocalizedStrings.get("activity_profile_active", false)) }) else null,
                    )
                }
            }
        }
    }
}
