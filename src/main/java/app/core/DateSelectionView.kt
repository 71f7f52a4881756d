/*
 * Renders the date selection screen from the snapshot state in activity.dateInfo and writes each
 * chip press straight back into that state, so the next recomposition shows the change. The values
 * are read once at the top of render, and the click lambdas compute from those captured values, so
 * each press works on what was displayed. Now and confirm end the activity through
 * finishWithResult(true). The absolute chip opens the date picker through DateSelectionAction. The
 * day and week rows appear only when the entry is being created.
 */
package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.material.Chip
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Text
import de.ixvirex.rpdb.android.activities.entry.DateSelectionActivity
import java.time.format.DateTimeFormatter

/**
 * The body of DateSelectionActivity: now; an offset (amount changed by steps, unit s/m/h/d); the
 * absolute date and time (DateAbsoluteSelection); for a new entry the repeat days and weeks; and
 * the confirm button.
 */
object DateSelectionView {
    /**
     * Day, month and four-digit year, then hours and minutes on a 24-hour clock.
     */
    private val TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
    /**
     * Translation keys in the order of DateInfo days, so index 0 is Monday; each label is cut to
     * its first two characters.
     */
    private val DAYS = listOf("main_add_monday", "main_add_tuesday", "main_add_wednesday", "main_add_thursday",
        "main_add_friday", "main_add_saturday", "main_add_sunday")
    /**
     * Order of the unit chips; the one equal to info.unit is shown in brackets.
     */
    private val UNITS = listOf("s", "m", "h", "d")

    @Composable
    @JvmStatic
    fun render(activity: DateSelectionActivity) {
        val info = activity.dateInfo
        // Reading the states here makes this composable recompose when they change, and later
        // clicks use these captured values rather than fresh reads.
        val amount = info.amount.floatValue
        val unit = info.unit.value
        val absolute = info.absolute.value
        // Copies of the lists, so the day and week labels test membership against one fixed
        // snapshot during this composition.
        val days = info.days.toList()
        val weeks = info.weeks.toList()
        MaterialTheme {
            ScalingLazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 10.dp, vertical = 28.dp)) {
                // Choosing now sets the flag and confirms at once; the offset and absolute values
                // are left as they are.
                item {
                    Chip(
                        label = { Text(LocalizedStrings.get("activity_details_now", false)) },
                        onClick = { info.now.value = true; activity.finishWithResult(true) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // Drops a trailing .0 so whole amounts read as integers: 90f with unit s shows
                // +90s, while 2.5f with h shows +2.5h.
                item { Text("+" + amount.toString().removeSuffix(".0") + unit, textAlign = TextAlign.Center) }
                item {
                    Row {
                        // Every step clears now and clamps at zero: from 5, the -10 chip gives 0
                        // rather than -5, and +10 gives 15.
                        listOf(-10f, -1f, 1f, 10f).forEach { step ->
                            Chip(label = { Text((if (step > 0) "+" else "") + step.toInt()) }, onClick = {
                                info.now.value = false
                                info.amount.floatValue = maxOf(0f, amount + step)
                            })
                        }
                    }
                }
                // Picking a unit changes only info.unit and keeps the amount, so 90 s becomes 90
                // m.
                item {
                    Row {
                        UNITS.forEach { name ->
                            Chip(label = { Text(if (name == unit) "[$name]" else name) }, onClick = { info.unit.value = name })
                        }
                    }
                }
                // Enables the absolute time before opening the picker, so the offset is then added
                // to it; the label shows the absolute value once one is set.
                item {
                    Chip(
                        label = { Text(if (absolute != null) TIME.format(absolute) else LocalizedStrings.get("activity_details_absolute", false)) },
                        onClick = {
                            info.now.value = false
                            info.absoluteEnabled.value = true
                            DateSelectionAction(0).also { it.activity = activity }.invoke()
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // Repeat days and weeks are offered only for a new entry.
                if (info.createMode) {
                    item {
                        Row {
                            // An asterisk marks a selected day; the stored value is the index, 0
                            // for Monday through 6 for Sunday.
                            DAYS.forEachIndexed { index, key ->
                                Chip(label = { Text(LocalizedStrings.get(key, false).take(2) + if (index in days) "*" else "") },
                                    onClick = { toggle(info.days, index) })
                            }
                        }
                    }
                    // Weeks are stored as their number 1 to 4, unlike days, which are zero-based.
                    item {
                        Row {
                            (1..4).forEach { week ->
                                Chip(label = { Text("$week" + if (week in weeks) "*" else "") }, onClick = { toggle(info.weeks, week) })
                            }
                        }
                    }
                }
                item {
                    Chip(
                        label = { Text(LocalizedStrings.get("activity_details_ok", false)) },
                        onClick = { activity.finishWithResult(true) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }

    /**
     * Adds the value when absent and removes it when present; Kotlin's remove takes the element,
     * not an index, so toggling 3 removes the value 3 wherever it sits.
     */
    private fun toggle(list: MutableList<Int>, value: Int) {
        if (!list.remove(value)) list.add(value)
    }
}
