/*
 * Opens the time picker for a form item by writing a PickerTimeModelData, built from the item's
 * id, label and stored time, into the form state's timeData through the controller.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.picker.PickerTimeModelData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import kotlinx.coroutines.CoroutineScope

internal class PickerValueTimeClickClosure(
    private val controller: IUpdatable<FormState, FormEvent>,
    private val formItem: FormPicker,
    private val time: PickerValue.Time
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.update { state ->
            state.copy(
                timeData = PickerTimeModelData(
                    formItem.id,
                    formItem.data.label,
                    DateTimeInjector.getHour(time.value ?: 0L),
                    DateTimeInjector.getMinute(time.value ?: 0L)
                ),
            )
        }
    }
}
