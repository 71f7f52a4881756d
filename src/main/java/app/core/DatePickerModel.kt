/*
 * Turns three wheel selections into a date bounded by minDate and maxDate: day and month are the
 * selected index plus one, and year is minDate.year plus the year wheel index. isValidMonth and
 * isValidDay apply the bounds only in a boundary year, and refreshDays uses them to snap the day
 * and resize the day wheel. All five lateinit properties must be set before any getter or method
 * runs.
 */
package app.core

import java.time.LocalDate

class DatePickerModel  {
    lateinit var minDate: LocalDate
    lateinit var maxDate: LocalDate
    lateinit var yearWheel: TimeField
    lateinit var monthWheel: TimeField
    lateinit var dayWheel: TimeField

    val day: Int
        get() {
            return dayWheel.selectedIndex() + 1
        }

    val month: Int
        get() {
            return monthWheel.selectedIndex() + 1
        }

    val year: Int
        get() {
            val index = yearWheel.selectedIndex()
            // With minDate in 2000 and index 5, this gives 2005.
            return minDate.year + index
        }

    val isMaxYear: Boolean
        get() {
            return maxDate.year == year
        }

    val isMinYear: Boolean
        get() {
            return minDate.year == year
        }

    /**
     * Moves the day wheel back into the allowed range and resizes it to the length of the selected month.
     */
    suspend fun refreshDays() {
        val upper = maxDate
        val lower = minDate
        val wheel = dayWheel
        val daysInMonth = LocalDate.of(year, month, 1).lengthOfMonth()
        val number = if (!isValidDay(day) && isMinYear && month == lower.monthValue) {
            // If the day is below the minimum, it goes to the minimum day unless the gap is larger
            // than the day itself; then it goes to the month's last day. With a minimum of 20, day
            // 15 becomes 20, but day 3 becomes daysInMonth.
            val i = if (lower.dayOfMonth - day <= day) lower.dayOfMonth else daysInMonth
            i
        } else if (!isValidDay(day) && isMaxYear && month == upper.monthValue) {
            // With a maximum of 10 in a 30-day month, day 12 snaps to 10, but day 28 wraps to 1.
            val i = if (day - upper.dayOfMonth <= daysInMonth - day) upper.dayOfMonth else 1
            i
        } else if (day > daysInMonth) {
            daysInMonth
        } else {
            null
        }
        if (number != null) {
            // Day numbers are 1-based and wheel indices are 0-based.
            val i = number - 1
            wheel.scrollToIndex(i)
        }
        if (daysInMonth != wheel.size.read()) {
            if (daysInMonth <= 0) {
                DebugLog.report("The picker should have at least one item.")
                return
            }
            if (daysInMonth >= 33333333) {
                DebugLog.report("The picker should have less than 33333333 items")
                return
            }
            val selected = wheel.selectedIndex()
            // With 30 days, selection 30 is clamped to index 29; with origin 5 the offset is (24 %
            // 30 + 30) % 30 = 24, and selection 2 gives 27 because the added 30 keeps the result
            // non-negative.
            val i = daysInMonth - 1
            // Wrap the clamped selection relative to the wheel's origin into [0, daysInMonth)
            wheel.offset = (((if (selected > i) i else selected) - wheel.origin.value()) % daysInMonth + daysInMonth) % daysInMonth
            wheel.size.write(daysInMonth)
        }
    }

    fun isValidDay(i: Int): Boolean {
        val upper = maxDate
        val lower = minDate
        // The day bound applies only when both the year and the month match the bound's year and
        // month.
        return isValidMonth(month) && (!isMinYear || month != lower.monthValue || i >= lower.dayOfMonth) && (!isMaxYear || month != upper.monthValue || i <= upper.dayOfMonth)
    }

    fun isValidMonth(i: Int): Boolean {
        val upper = maxDate
        val current = year
        val lower = minDate
        // Any year outside the bounds rejects every month.
        if (current >= lower.year && current <= upper.year) {
            return (!isMinYear || i >= lower.monthValue) &&
                    (!isMaxYear || i <= upper.monthValue)
        }
        return false
    }
}
