/*
 * Extension helpers for text: culture codes split at "_" into language and country, lenient number
 * parsing that strips unwanted characters and falls back to zero, date text turned into
 * kotlinx-datetime values, JSON arrays decoded into lists, an email check, accent-insensitive
 * pattern building, and mapping to an app locale. The functions are independent; only toLocalApp
 * reads shared state, the parallel lists in SharedCommon.Lists.
 */
package com.cynelia.app.extensions

import com.cynelia.app.SharedCommon
import com.cynelia.app.models.appearance.AppearanceMode
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Takes the part before the first "_", so "en_GB" gives "en"; text without "_" comes back whole.
 */
fun String.getLanguageFromCulture(): String {
    if (this.contains("_")) {
        return this.split("_")[0]
    }
    return this
}

@JvmName("languageOfCulture")
fun getLanguageFromCulture(culture: String): String = culture.getLanguageFromCulture()

@get:JvmName("languageFromCultureValue")
val String.languageFromCulture: String get() = getLanguageFromCulture()

/**
 * Returns the second "_"-separated part ("en_GB" gives "GB"), or null when there is no "_".
 */
fun CharSequence.getCountryFromCulture(): String? {
    if (this.contains("_")) {
        return this.split("_")[1]
    }
    return null
}

/** The text itself, or null when it is empty or blank. */
@get:JvmName("notNullOrEmptyValue")
val String.notNullOrEmpty: String? get() = takeIf { it.isNotNullOrEmpty() }

/**
 * Whitespace-only text counts as empty, so "  " gives false.
 */
fun String?.isNotNullOrEmpty(): Boolean {
    return !(this == null || this.trim().isEmpty())
}

fun String.getNotNullOrEmpty(): String? {
    return if (this.trim().isEmpty()) null else this
}

/**
 * Uses titlecase rather than uppercase, so characters with a distinct title form get it.
 */
fun String.capitalizeFirstLetter(): String {
    return if (this.isNotEmpty()) {
        this.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase() else it.toString()
        }
    }
    else this
}

/**
 * Only values in Int range pass, so a ten-digit number above that range gives false.
 */
fun String.isNumeric(): Boolean {
    return this.isNotEmpty() && this.toIntOrNull() != null
}

fun String.isNumericDouble(): Boolean {
    return this.isNotEmpty() && this.toDoubleOrNull() != null
}

fun String.replaceAll(pattern: String, replacement: String) : String {
    return this.replace(Regex(pattern), replacement)
}

/**
 * Cuts at the last dot only, so "a.tar.gz" becomes "a.tar".
 */
fun String.removeExtension() : String {
    val lastDot = this.lastIndexOf('.')
    return if (lastDot != -1) {
        this.substring(0, lastDot)
    } else {
        this
    }
}

fun String.formatFloat(): Float {
    var value = 0f
    if (this.isNotEmpty()) {
        try {
            // The minus sign is stripped here, so "-2,5" parses as 2.5; text with no digits or
            // with two dots throws and leaves 0.
            value = this.replace(',', '.').replace(Regex("[^0-9.]"), "").toFloat()
        } catch (_: NumberFormatException) {
        }
    }
    return value
}

fun String.formatDouble(): Double {
    var value = 0.0
    if (this.isNotEmpty()) {
        try {
            // Unlike formatFloat, this keeps "-", so "-1,5 kg" becomes "-1.5"; a stray extra dot
            // or minus makes the parse fail and return 0.0.
            value = this.replace(',', '.').replace(Regex("[^-\\d.]"), "").toDouble()
        } catch (_: NumberFormatException) {
        }
    }
    return value
}

fun String.formatInt(): Int {
    var value = 0
    if (this.isNotEmpty()) {
        try {
            // Dots are removed too, so "12.5" gives 125; too many digits overflow, throw and give
            // 0.
            value = this.replace(Regex("[^0-9]"), "").toInt()
        } catch (_: NumberFormatException) {
        }
    }
    return value
}

fun String.formatLong(): Long {
    var value = 0L
    if (this.isNotEmpty()) {
        try {
            value = this.replace(Regex("[^0-9]"), "").toLong()
        } catch (_: NumberFormatException) {
        }
    }
    return value
}

fun String.toLDT(): LocalDateTime {
    // Text without a space is taken as a date alone and given midnight; otherwise the space
    // between date and time becomes the ISO "T".
    return if (this.indexOf(' ') == -1) {
        val dateString = this + "T00:00"
        dateString.toLocalDateTime()
    }
    else {
        val dateString = this.replace(" ", "T")
        dateString.toLocalDateTime()
    }
}

fun String.toInstant(): Instant {
    return if (this.indexOf(' ') == -1) {
        // The appended "Z" makes the result read as UTC.
        val dateString = this + "T00:00:00.000Z"
        dateString.toInstant()
    }
    else {
        val dateString = this.replace(" ", "T") + ".000Z"
        dateString.toInstant()
    }
}

fun String.toAppearanceMode(): AppearanceMode {
    // Non-numeric text picks the first entry; a number outside the entries range throws.
    val index = this.toIntOrNull() ?: 0
    return AppearanceMode.entries[index]
}

@Suppress("NOTHING_TO_INLINE")
inline fun String?.toMutableListString(): MutableList<String> {
    // Null or empty text gives an empty list; any other text must be a JSON array of strings or
    // decoding throws.
    return if (!this.isNullOrEmpty())
        Json.decodeFromString(ListSerializer(String.serializer()), this).toMutableList()
    else
        mutableListOf()
}

@Suppress("NOTHING_TO_INLINE")
inline fun String?.toListString(): List<String> {
    return if (!this.isNullOrEmpty())
        Json.decodeFromString(ListSerializer(String.serializer()), this)
    else
        listOf()
}

@Suppress("NOTHING_TO_INLINE")
inline fun String?.toMutableListInt(): MutableList<Int> {
    return if (!this.isNullOrEmpty())
        Json.decodeFromString(ListSerializer(Int.serializer()), this).toMutableList()
    else
        mutableListOf()
}

@Suppress("NOTHING_TO_INLINE")
inline fun String?.toListInt(): List<Int> {
    return if (!this.isNullOrEmpty())
        Json.decodeFromString(ListSerializer(Int.serializer()), this)
    else
        listOf()
}

fun String?.isEmail(): Boolean {
    val pat = Regex("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
    // The whole text must match: 1 to 256 allowed characters, "@", then a domain label and one or
    // more dot-separated labels.
    return pat.matches(this as CharSequence)
}

/**
 * Turns the text into a case- and accent-insensitive pattern.
 */
@Suppress("RegExpRedundantEscape")
fun String?.toGlob() : String {
    if (this == null || this.isEmpty()) {
        return ""
    }
    var str = this.trim()
    // Vowel classes are replaced first, and no later class contains their letters, so inserted
    // brackets are never rewritten; "Ca" becomes "[cçCÇ][aáàäâãåAÁÀÄÂÃÅ]". Digits and other
    // symbols stay as they are.
    str = str.replace(Regex("[aáàäâãåAÁÀÄÂÃÅ]"), "[aáàäâãåAÁÀÄÂÃÅ]")
    str = str.replace(Regex("[cçCÇ]"), "[cçCÇ]")
    str = str.replace(Regex("[eéèëêEÉÈËÊ]"), "[eéèëêEÉÈËÊ]")
    str = str.replace(Regex("[iíìîïIÍÌÎÏ]"), "[iíìîïIÍÌÎÏ]")
    str = str.replace(Regex("[nñNÑ]"), "[nñNÑ]")
    str = str.replace(Regex("[oóòöôõOÓÒÖÔÕ]"), "[oóòöôõOÓÒÖÔÕ]")
    str = str.replace(Regex("[uúùüûUÚÙÜÛ]"), "[uúùüûUÚÙÜÛ]")
    str = str.replace(Regex("[yÿýYŸÝ]"), "[yÿýYŸÝ]")
    str = str.replace(Regex("[bB]"), "[bB]")
    str = str.replace(Regex("[dD]"), "[dD]")
    str = str.replace(Regex("[fF]"), "[fF]")
    str = str.replace(Regex("[gG]"), "[gG]")
    str = str.replace(Regex("[hH]"), "[hH]")
    str = str.replace(Regex("[jJ]"), "[jJ]")
    str = str.replace(Regex("[kK]"), "[kK]")
    str = str.replace(Regex("[lL]"), "[lL]")
    str = str.replace(Regex("[mM]"), "[mM]")
    str = str.replace(Regex("[pP]"), "[pP]")
    str = str.replace(Regex("[qQ]"), "[qQ]")
    str = str.replace(Regex("[rR]"), "[rR]")
    str = str.replace(Regex("[sS]"), "[sS]")
    str = str.replace(Regex("[tT]"), "[tT]")
    str = str.replace(Regex("[vV]"), "[vV]")
    str = str.replace(Regex("[wW]"), "[wW]")
    str = str.replace(Regex("[xX]"), "[xX]")
    str = str.replace(Regex("[zZ]"), "[zZ]")
    return str
}

fun String.toLocalApp() : String {
    // An exact supported locale is returned unchanged.
    if (SharedCommon.Lists.localesApp.contains(this))
        return this
    // Relies on languagesApp and localesApp being parallel: "fr_CA" looks up "fr" and returns the
    // locale at the same index.
    val index = SharedCommon.Lists.languagesApp.indexOf(this.getLanguageFromCulture())
    if (index != -1)
        return SharedCommon.Lists.localesApp[index]
    // Anything unmatched falls back to "en_GB".
    return "en_GB"
}
