package com.cynelia.app.platforms.extensions

import com.cynelia.app.AndroidInjection

/**
 * Format a Long to String. If [formatForDisplay] is true, the method formats the long based on the formatting rules
 * set up by the user in his Android/iOS device
 */
fun Long?.formatLongToString(language: String, formatForDisplay: Boolean = false): String {
    // A null receiver yields an empty string.
    return this?.let {
        return if (formatForDisplay)
            AndroidInjection.getNumberFormat(language).format(it) else it.toString()
    } ?: ""
}
