/*
 * Checks a newly picked agreement start date against the end date in agreementDateEnd. A start day
 * after the end day is replaced by the end day, in both the picker value and its dd/MM/yy label;
 * otherwise the item is returned unchanged.
 */
package com.cynelia.app.screen.main.products.edition.general

import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import kotlinx.coroutines.flow.StateFlow

internal class ProductGeneralEditionControllerListItemsAgreementAgreementStartFlowClosure(
    private val agreementDateEnd: StateFlow<FormPicker>,
) : (FormPicker) -> FormPicker {

    override fun invoke(startItem: FormPicker): FormPicker {

        val newDateStart = DateTimeInjector.toDateTimeWithoutHM((startItem.data.pickerValue as PickerValue.Date).value)
        // Both values are cut to day precision, so the time of day never affects the comparison.
        val dateEnd = DateTimeInjector.toDateTimeWithoutHM((agreementDateEnd.value.data.pickerValue as PickerValue.Date).value)

        // A start date set after the end date is moved to the end date
        if (dateEnd != DateTimeInjector.toDateTimeWithoutHM(DateTimeInjector.getCurrentDateTimeLong()) && newDateStart > dateEnd) {
            // While the end day is today, no start day is moved. For example, end on day 9 (not
            // today) and start picked on day 12 gives day 9.
            return startItem.copy(
                data = startItem.data.copy(
                    label = DateTimeInjector.formatLong(dateEnd, "dd/MM/yy"),
                    pickerValue = (startItem.data.pickerValue as PickerValue.Date).copy(value = dateEnd)
                )
            )
        }

        return startItem

    }


}
