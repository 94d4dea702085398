/*
 * Pairs a title with an hour and minute, tagged by a generic type.
 */
package com.cynelia.app.models.calendar

data class CalendarTime<T>(
    val title: String,
    val hour: Int,
    val minute: Int,
    val type: T
)
