/*
 * Converts between java.util.Date and kotlinx LocalDateTime through a Calendar in the default time
 * zone, dropping sub-second precision in both directions.
 */
package com.cynelia.app.platforms.extensions

import java.util.Calendar
import java.util.Date
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

fun Date.toLocalDate(): LocalDate {
    return toLocalDateTime().date
}

fun Date.toLocalDateTime(): LocalDateTime {
    val calendar = Calendar.getInstance()
    calendar.time = this

    return LocalDateTime(
        year = calendar.get(Calendar.YEAR),
        monthNumber = calendar.get(Calendar.MONTH) + 1,
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH),
        hour = calendar.get(Calendar.HOUR_OF_DAY),
        minute = calendar.get(Calendar.MINUTE),
        second = calendar.get(Calendar.SECOND),
        nanosecond = 0
    )
}

fun LocalDateTime.fromLocalDateTime(): Date {
    // getInstance starts at the current instant, so every field down to milliseconds is
    // overwritten below.
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, monthNumber - 1) // because january is 0
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    calendar.set(Calendar.MILLISECOND, 0)
    return Date(calendar.timeInMillis)
}
