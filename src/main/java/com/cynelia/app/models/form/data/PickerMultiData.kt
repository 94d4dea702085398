/*
 * Holds the state of a multi-selection picker: its type, placeholder, enabled flag, disabled
 * entries and chosen labels, with the selection also kept in a PickerMultiValue.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.item.PickerMultiValue
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase

/**
 * With the constructor internal, new instances from outside the module cannot be built directly.
 */
data class PickerMultiData internal constructor(
    val type: PickerType,
    val placeholder: String,
    val enabled: Boolean = true,
    val disabled: List<String> = emptyList(),
    val labels: List<Choice>,
    internal val pickerValue: PickerMultiValue,
) {
    internal companion object {
        private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()

        /**
         * Passes the same labels list to both labels and PickerMultiValue.Default, so the two
         * start from one selection.
         */
        fun default(
            type: PickerType,
            labels: List<Choice>,
            placeholder: String = getDictionaryLabelUseCase(Dictionary.Labels.not_documented),
            enabled: Boolean = true,
            disabled: List<String> = emptyList()
        ) = PickerMultiData(
            type = type,
            placeholder = placeholder,
            enabled = enabled,
            disabled = disabled,
            labels = labels,
            pickerValue = PickerMultiValue.Default(value = labels)
        )
    }
}
