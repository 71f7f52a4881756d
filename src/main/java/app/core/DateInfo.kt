package app.core

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.time.LocalDateTime

/**
 * What DateSelectionActivity edits: now, or an amount of a unit ("s", "m", "h", "d") as offset
 * (added to the absolute time when absoluteEnabled), or the absolute time; the repeat days
 * (0 = Monday) and weeks; createMode tells whether the entry is new.
 */
class DateInfo(
    now: Boolean,
    amount: Float,
    unit: String,
    absolute: LocalDateTime?,
    days: List<Int>,
    weeks: List<Int>,
    @JvmField val createMode: Boolean,
) {
    @JvmField val now: MutableState<Boolean> = mutableStateOf(now)
    @JvmField val amount: MutableFloatState = mutableFloatStateOf(amount)
    @JvmField val unit: MutableState<String> = mutableStateOf(unit)
    @JvmField val absolute: MutableState<LocalDateTime?> = mutableStateOf(absolute)
    @JvmField val absoluteEnabled: MutableState<Boolean> = mutableStateOf(absolute != null)
    @JvmField val days: SnapshotStateList<Int> = mutableStateListOf<Int>().apply { addAll(days) }
    @JvmField val weeks: SnapshotStateList<Int> = mutableStateListOf<Int>().apply { addAll(weeks) }
}
