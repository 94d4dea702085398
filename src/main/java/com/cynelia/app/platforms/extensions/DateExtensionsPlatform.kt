package com.cynelia.app.platforms.extensions

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.datetime.LocalDateTime

fun LocalDateTime.format(pattern: String, locale: NativeLocale = currentLocale): String {
    return fromLocalDateTime().let { date: Date ->
        try {
            // An invalid pattern or any other formatting error yields an empty string instead of
            // throwing.
            SimpleDateFormat(pattern, locale.value).format(date)
        } catch (ex: Exception) { "" }
    }
}

/**
 * A date string that don't use an index to separate the day, the month and the year unlike format().
 * It just allow the user locale date format to show a well known format for a user.
 */
fun LocalDateTime.formatShort(): String {
    // Always uses the device locale, not currentLocale.
    val format: DateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
    return format.format(fromLocalDateTime())
}
