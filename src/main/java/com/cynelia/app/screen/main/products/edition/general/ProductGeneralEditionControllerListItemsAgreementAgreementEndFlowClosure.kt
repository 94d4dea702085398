/*
 * Checks a newly picked agreement end date against the start date in agreementDateStart. An end
 * day before the start day is replaced by the start day, in both the picker value and its dd/MM/yy
 * label; otherwise the item is returned unchanged.
 */
package com.cynelia.app.screen.main.products.edition.general

import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import kotlinx.coroutines.flow.StateFlow

internal class ProductGeneralEditionControllerListItemsAgreementAgreementEndFlowClosure(
    private val agreementDateStart: StateFlow<FormPicker>,
) : (FormPicker) -> FormPicker {

    override fun invoke(endItem: FormPicker): FormPicker {

        val newDateEnd = DateTimeInjector.toDateTimeWithoutHM((endItem.data.pickerValue as PickerValue.Date).value)
        // Both values are cut to day precision, so the time of day never affects the comparison.
        val dateStart = DateTimeInjector.toDateTimeWithoutHM((agreementDateStart.value.data.pickerValue as PickerValue.Date).value)

        // An end date set before the start date is moved to the start date
        if (newDateEnd != DateTimeInjector.toDateTimeWithoutHM(DateTimeInjector.getCurrentDateTimeLong()) && dateStart > newDateEnd) {
            // An end day equal to today is kept even if it precedes the start. For example, start
            // on day 12 and end picked on day 9 (not today) gives day 12.
            return endItem.copy(
                data = endItem.data.copy(
                    label = DateTimeInjector.formatLong(dateStart, "dd/MM/yy"),
                    pickerValue = (endItem.data.pickerValue as PickerValue.Date).copy(value = dateStart)
                )
            )
        }

        return endItem

    }


}
