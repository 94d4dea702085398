/*
 * Holds a date picker's id, its title, and its selected value as a Long.
 */
package com.cynelia.app.models.form.data.picker

data class PickerDateModelData(
    val id: Int,
    val title: String,
    val selected: Long
)
