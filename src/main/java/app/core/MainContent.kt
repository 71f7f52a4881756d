package app.core

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.foundation.lazy.items
import androidx.wear.compose.material.Chip
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Text
import com.caverock.androidsvg.SVG
import de.ixvirex.rpdb.android.activities.main.MainActivity
import de.ixvirex.rpdb.android.activities.profile.ProfileActivity
import de.ixvirex.rpdb.shared.models.Entry
import java.time.format.DateTimeFormatter

/**
 * The body of MainActivity: a button for a new entry, the active profile (a tap opens
 * ProfileActivity) and the newest entries of that profile (MainActivity.entryList); a tap on an
 * entry opens it in DetailsActivity.
 */
object MainContent {
    private const val DETAILS = "de.ixvirex.rpdb.android.activities.entry.DetailsActivity"
    private val TIME = DateTimeFormatter.ofPattern("HH:mm")

    @Composable
    @JvmStatic
    fun render(activity: MainActivity) {
        LaunchedEffect(activity) {
            // A screen that is already closing (not logged in) asks for nothing.
            if (!activity.isFinishing) {
                activity.checkAndRequestPermissions()
            }
        }
        // Read here, so a change of the list recomposes the screen.
        val entries = activity.entryList.toList().map { it as Entry }
        MaterialTheme {
            ScalingLazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 10.dp, vertical = 28.dp)) {
                item {
                    Chip(
                        label = { Text(LocalizedStrings.get("activity_main_add", false)) },
                        onClick = { activity.startActivity(Intent().setClassName(activity, DETAILS)) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                item {
                    // The active profile; a tap lets the user choose another.
                    val profile = activity.profileManager.activeProfile.value
                    Chip(
                        label = { Text(profile?.name ?: LocalizedStrings.get("activity_main_allProfiles", false)) },
                        onClick = { activity.startActivity(Intent(activity, ProfileActivity::class.java)) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                if (entries.isEmpty()) {
                    item { Text(LocalizedStrings.get("activity_main_noEntries", false), textAlign = TextAlign.Center) }
                }
                items(entries) { entry ->
                    EntryRow(entry, showIcon = true) {
                        activity.startActivity(Intent().setClassName(activity, DETAILS).putExtra("ENTRY_ID", entry.id.toLong()))
                    }
                }
            }
        }
    }

    /** One entry: its label, its day and time, and the attribute's icon if it has one (also ViewActivity's rows). */
    @Composable
    internal fun EntryRow(entry: Entry, showIcon: Boolean, onClick: () -> Unit) {
        val icon = entry.attribute.icon
        val hasIcon = icon != null && icon.isNotEmpty()
        val label = entryLabel(entry, hasIcon, showIcon)
        Chip(
            label = { Text(label, maxLines = 1, overflow = TextOverflow.Ellipsis) },
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            secondaryLabel = entry.dateTime?.let { time -> { Text(entry.dayOfWeek + " " + TIME.format(time)) } },
            icon = if (hasIcon && showIcon) ({ SvgIcon(icon!!) }) else null,
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
        )
    }

    @Composable
    private fun SvgIcon(svg: String) {
        val bitmap = remember(svg) {
            val size = 52
            val image = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val document = SVG.getFromString(svg)
            document.setDocumentWidth(size.toFloat())
            document.setDocumentHeight(size.toFloat())
            document.renderToCanvas(Canvas(image))
            image.asImageBitmap()
        }
        // Drawn in the text colour, like an icon.
        Image(bitmap, null, Modifier.size(26.dp), colorFilter = ColorFilter.tint(LocalContentColor.current))
    }

    /**
     * The label of an entry: without an icon the attribute's name; with one, the display value of
     * a single parameter, or the numbered values of several ("1. a | 3. c", boolean ones by their
     * name when set), joined while the label stays within 25 characters (20 without icon shown),
     * the first part always.
     */
    @JvmStatic
    fun entryLabel(entry: Entry, hasIcon: Boolean, showIcon: Boolean): String {
        if (!hasIcon) {
            return entry.attribute.name!!
        }
        if (entry.parameters.size == 1) {
            return entry.parameters[0].getDisplayValue(false, entry.attribute) ?: ""
        }
        val maxLength = if (showIcon) 25 else 20
        val parts = ArrayList<String>()
        entry.parameters.forEachIndexed { index, parameter ->
            val displayValue = parameter.getDisplayValue(true, entry.attribute)
            val definition = entry.attribute.parameters.getOrNull(index)
            if (definition?.type == "boolean") {
                if (displayValue == "true") {
                    parts.add(definition.name)
                }
            } else if (!displayValue.isNullOrEmpty()) {
                parts.add("${index + 1}. $displayValue")
            }
        }
        var label = ""
        parts.forEachIndexed { index, part ->
            if (index == 0) {
                label += part
            } else if ("$label | $part".length <= maxLength) {
                label = "$label | $part"
            }
        }
        return label
    }
}
