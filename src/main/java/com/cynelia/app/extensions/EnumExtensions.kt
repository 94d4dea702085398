/*
 * Converts enums to and from their ordinals and names.
 */
package com.cynelia.app.extensions

fun <T : Enum<T>> T.toInt() : Int = this.ordinal

/**
 * An out-of-range index such as -1 gives null.
 */
inline fun <reified T : Enum<T>> Int.toEnum() : T? = enumValues<T>().getOrNull(this)

/**
 * An unknown name gives null.
 */
inline fun <reified T : Enum<T>> String.toEnum() : T? {
    return try {
        enumValueOf<T>(this)
    } catch (ignore: Exception) {
        null
    }
}
