/*
 * Lists attributes on the picker screen and returns the tapped one to the caller. The list comes
 * from the attribute controller's provider, narrowed to the ids the active profile holds. Each
 * chip's tap calls pick, which sets an OK result carrying the id under ATTRIBUTE_ID and closes the
 * activity.
 */
package app.core

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.foundation.lazy.items
import androidx.wear.compose.material.Chip
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Text
import de.ixvirex.rpdb.android.activities.attribute.AttributePicker
import de.ixvirex.rpdb.shared.models.Attribute

/** The body of AttributePicker: the attributes of the active profile (all without one); a tap returns its id. */
object PickerView {
    @Composable
    @JvmStatic
    fun render(activity: AttributePicker) {
        val profile = activity.pickerViewModel.activeProfile.value
        // With no active profile every attribute stays. With a profile listing ids 3 and 7, only
        // those two remain, in the provider's order.
        val attributes = activity.attributeController.getProvider().attributes.toList()
            .filter { profile == null || profile.attributes.contains(it.id) }
        MaterialTheme {
            ScalingLazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 10.dp, vertical = 28.dp)) {
                // Keys come from the attribute ids, and the lazy column needs them to be unique.
                items(attributes, key = { "list-" + it.id }) { attribute: Attribute ->
                    Chip(
                        label = { Text(attribute.name ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis) },
                        onClick = { pick(activity, attribute.id) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }

    /** Returns the picked attribute id as ATTRIBUTE_ID (the job of SwitchCallback case 12, whose class is not built). */
    @JvmStatic
    fun pick(activity: AttributePicker, attributeId: Long) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("ATTRIBUTE_ID", attributeId))
        activity.finish()
    }
}
