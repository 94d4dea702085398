/*
 * Gives min + offset when the value is null or below min.
 */
package com.cynelia.app.extensions

fun Long?.rangeMax(min: Long, offset:Long): Long {
    return if (this == null || this - min < 0) min + offset else this
}
