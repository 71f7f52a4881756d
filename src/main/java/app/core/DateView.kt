/*
 * Lets the user step a date and time forward or back in fixed increments and returns the result to
 * the caller. The working time and the current page are remembered state seeded from initial and
 * initialPage, so they survive recomposition, and the seeds are read only on first composition.
 * The first confirm moves from the date page to the time page. The second calls select, which puts
 * the time into the result intent and finishes the activity.
 */
package app.core

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.material.Chip
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Text
import de.ixvirex.rpdb.android.activities.entry.DateAbsoluteSelection
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The body of DateAbsoluteSelection: page 0 sets the date, page 1 the time; confirming the time
 * returns the date and time.
 */
object DateView {
    /**
     * Only the part the current page changes is shown: the date on page 0, hours and minutes on
     * page 1.
     */
    private val DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    private val TIME = DateTimeFormatter.ofPattern("HH:mm")

    @Composable
    @JvmStatic
    fun render(activity: DateAbsoluteSelection, initial: LocalDateTime, initialPage: Int) {
        // remember keeps the first initial, so a different initial passed in later does not reset
        // the time.
        var time by remember { mutableStateOf(initial) }
        var page by remember { mutableIntStateOf(initialPage) }
        MaterialTheme {
            ScalingLazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 10.dp, vertical = 28.dp)) {
                item { Text(if (page == 0) DATE.format(time) else TIME.format(time), textAlign = TextAlign.Center) }
                // Every step is in minutes, and 1440 is one day: page 0 moves by a day or a week,
                // page 1 by five minutes or an hour. plusMinutes carries into the date, so 23:58
                // plus 5 gives 00:03 on the next day.
                val steps = if (page == 0) listOf("-7" to -7L * 1440, "-1" to -1440L, "+1" to 1440L, "+7" to 7L * 1440)
                else listOf("-1h" to -60L, "-5" to -5L, "+5" to 5L, "+1h" to 60L)
                item {
                    Row {
                        steps.forEach { (label, minutes) ->
                            Chip(label = { Text(label) }, onClick = { time = time.plusMinutes(minutes) })
                        }
                    }
                }
                // Starting on page 1 skips the date page, so a single confirm returns the time.
                item {
                    Chip(
                        label = { Text(LocalizedStrings.get("activity_details_ok", false)) },
                        onClick = { if (page == 0) page = 1 else select(activity, time) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }

    /** Returns the time as INTENT_PRE_DATE_SELECTION (the job of SwitchCallback case 22, whose class is not built). */
    @JvmStatic
    fun select(activity: DateAbsoluteSelection, time: LocalDateTime) {
        // The time goes as LocalDateTime.toString text in ISO-8601 form, which LocalDateTime.parse
        // reads back; seconds are left out when they are zero.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("INTENT_PRE_DATE_SELECTION", time.toString()))
        activity.finish()
    }
}
