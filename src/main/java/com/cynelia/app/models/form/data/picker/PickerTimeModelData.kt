/*
 * Plain value pairing an id and title with an hour and minute.
 */
package com.cynelia.app.models.form.data.picker

data class PickerTimeModelData(
    val id: Int,
    val title: String,
    val hour: Int,
    val minute: Int
)
