/*
 * Compares dotted version names as lists of integers.
 */
package com.cynelia.app.models.forceUpdate.version

/**
 * A dotted version name ("2.10.1") compared number by number, so "2.10" is higher than "2.9";
 * a missing or non-numeric part counts as 0.
 */
class VersionStrCmp(val versionName: String?) {

    private val parts: List<Int> = versionName.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }

    fun isHigherThan(other: VersionStrCmp): Boolean {
        // The shorter list is padded with 0, so "1.0" and "1" are equal and neither is higher.
        // "2.10" against "2.9" first differs at index 1, where 10 > 9, giving true.
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val a = parts.getOrElse(i) { 0 }
            val b = other.parts.getOrElse(i) { 0 }
            if (a != b) return a > b
        }
        return false
    }
}
