/*
 * Chooses a picker's display: plain, or carrying InformationData.
 */
package com.cynelia.app.models.form.data

sealed class PickerDisplay {
    data object Default : PickerDisplay()
    data class Information(val value: InformationData) : PickerDisplay()
}
