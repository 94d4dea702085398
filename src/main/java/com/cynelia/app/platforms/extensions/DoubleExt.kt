package com.cynelia.app.platforms.extensions

import com.cynelia.app.AndroidInjection

/**
 * Format a Double to a string. If [formatForDisplay] is set to true, it will return the String according to the
 * user preferences specified in his phone (format decimal number and format thousands separator)
 */
fun Double.formatDoubleToString(language: String, nbDigits: Int = 2, formatForDisplay: Boolean = false): String {
    // Only the maximum is capped, so 1.5 with nbDigits 2 displays as "1.5", not "1.50".
    val myFormatter = AndroidInjection.getNumberFormat(language)
    myFormatter.maximumFractionDigits = nbDigits
    // Without formatForDisplay the language and nbDigits are ignored and Kotlin's default text is
    // returned.
    return if (formatForDisplay) myFormatter.format(this) else this.toString()
}
