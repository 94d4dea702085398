/*
 * Pairs a label with an AddValue; display defaults to DisplayAddSet.NONE when not given.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.form.item.AddValue

data class AddData(
    val label: String,
    val addValue: AddValue,
    val display: DisplayAddSet = DisplayAddSet.NONE
)
