/*
 * Pairs a title with a Long selection value and a generic type tag.
 */
package com.cynelia.app.models.calendar

data class CalendarDate<T>(
    val title: String,
    val selected: Long,
    val type: T
)
