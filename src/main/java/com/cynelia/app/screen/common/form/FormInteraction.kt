/*
 * Models the input a form view sends up. Every variant except the two picker dismissals carries
 * the id of the item it concerns, and date and time picks carry the raw values the pickers give.
 */
package com.cynelia.app.screen.common.form

import com.cynelia.app.models.form.data.ClickData

/**
 * What a form view reports; each targets a form item (or a bloc for BlocExpandChange) by id.
 */
sealed class FormInteraction {
    data class Click(val id: Int, val value: ClickData? = null) : FormInteraction()
    data class ClickIcon(val id: Int, val value: ClickData? = null) : FormInteraction()
    data class EditTextChange(val id: Int, val value: String) : FormInteraction()
    data class EditSendMessage(val id: Int, val value: String) : FormInteraction()
    data class EditFocusChange(val id: Int, val value: Boolean) : FormInteraction()
    /**
     * Carries no id, because FormState holds at most one date picker at a time in datePicker.
     */
    data object PickerDateDismiss : FormInteraction()
    data class PickerDateSelected(val id: Int, val value: Long) : FormInteraction()
    data object PickerTimeDismiss : FormInteraction()
    data class PickerTimeSelected(val id: Int, val hour: Int, val minute: Int) : FormInteraction()
    data class BlocExpandChange(val id: Int) : FormInteraction()
}
