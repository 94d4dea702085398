/*
 * Plain holder pairing an AddValue.Surface with its number, label and surface strings; subLabel
 * may be null.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.form.item.AddValue

data class SurfaceData(
    val addValue: AddValue.Surface,
    val number: String,
    val label: String,
    val subLabel: String?,
    val surface: String
)
