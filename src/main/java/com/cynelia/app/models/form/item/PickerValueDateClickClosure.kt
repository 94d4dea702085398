/*
 * Shows a date picker for one picker item by writing a PickerDateModelData, carrying the item's id
 * and label, into FormState.datePicker through the controller.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.picker.PickerDateModelData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import kotlinx.coroutines.CoroutineScope

class PickerValueDateClickClosure(
    private val controller: IUpdatable<FormState, FormEvent>,
    private val formItem: FormPicker,
    private val date: PickerValue.Date
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used; the whole effect is one controller.update, and the date is
     * taken from the captured date object rather than read from formItem.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Opens the date picker on the current value, or on "now" when none is set
        controller.update { state ->
            state.copy(
                datePicker = PickerDateModelData(
                    id = formItem.id,
                    title = formItem.data.label,
                    selected = date.value ?: DateTimeInjector.getCurrentDateTimeLong()
                )
            )
        }
    }
}
