/*
 * Holds the immutable state of one form picker field: placeholder, required and enabled flags,
 * disabled entries, display mode, trigger icon, the shown label with an optional flag and star
 * count, and the typed selection in a PickerValue. Each companion factory builds one variant and
 * fixes its icon and display mode, so callers supply only text, flags and the value config.
 * getIcon works out the trigger icon when read, from label and mandatory, and clear returns a
 * reset copy. Changes go through copy, never mutation.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase

/**
 * Modello dati principale per i picker.
 *
 * Rappresenta lo stato completo di un picker singolo, sticky, open, informativo o data/ora.
 */
data class PickerData(
    val placeholder: String,
    val mandatory: Boolean,
    val enabled: Boolean,
    val disabled: List<String> = emptyList(),
    val pickerDisplay: PickerDisplay,

    private val icon: IconConfig,

    val label: String,

    val flag: String? = null,
    val stars: Int = 0,

    val pickerValue: PickerValue,
) {
    /**
     * Restituisce la configurazione icona effettiva da usare per il trigger.
     *
     * Se il campo ha un valore selezionato ([label] non vuoto) e non è obbligatorio,
     * sostituisce l'icona configurata con [IconSet.CLEAR].
     *
     * Per i campi obbligatori l'icona configurata viene sempre mostrata.
     */
    fun getIcon(): IconConfig =
        if (label.isNotEmpty() && !mandatory) {
            // The clear icon always takes iconDefaultColor, not the configured icon's colour. For
            // example, label "Milano" with mandatory = false gives IconSet.CLEAR, while the same
            // label with mandatory = true gives back the configured PICKER, CALENDAR or TIMER
            // icon.
            IconConfig(IconSet.CLEAR, iconDefaultColor)
        } else icon

    /**
     * Returns a new instance and keeps placeholder, flags, disabled entries, display mode and
     * icon. The label is emptied, so getIcon then returns the configured icon. The value's own
     * reset is handed to PickerValue.clear.
     */
    fun clear() = copy(
        label = "",
        flag = null,
        stars = 0,
        pickerValue = pickerValue.clear()
    )

    /**
     * Factories that pick the icon and PickerDisplay for each picker variant. None of them sets
     * flag or stars, so these start as null and 0.
     */
    companion object {
        // Shared by every factory-built icon and by the clear icon in getIcon.
        val iconDefaultColor = ColorSet.Label.SECONDARY

        // Built once with the companion and reused. Every factory call that leaves out placeholder
        // runs a fresh lookup with it.
        private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()

        // Default display with the PICKER icon for a PickerValue.Single selection. It also takes a
        // disabled list.
        fun single(
            label: String = "",
            placeholder: String = getDictionaryLabelUseCase(Dictionary.Labels.not_documented),
            mandatory: Boolean = false,
            enabled: Boolean = true,
            disabled: List<String> = emptyList(),
            config: PickerValue.Single
        ) = PickerData(
            placeholder = placeholder,
            pickerDisplay = PickerDisplay.Default,
            mandatory = mandatory,
            enabled = enabled,
            disabled = disabled,
            icon = IconConfig(IconSet.PICKER, iconDefaultColor),
            label = label,
            pickerValue = config
        )

        // Builds the same way as single. Only the accepted config type, PickerValue.Sticky, is
        // different.
        fun sticky(
            label: String = "",
            placeholder: String = getDictionaryLabelUseCase(Dictionary.Labels.not_documented),
            mandatory: Boolean = false,
            enabled: Boolean = true,
            disabled: List<String> = emptyList(),
            config: PickerValue.Sticky
        ) = PickerData(
            placeholder = placeholder,
            pickerDisplay = PickerDisplay.Default,
            mandatory = mandatory,
            enabled = enabled,
            disabled = disabled,
            icon = IconConfig(IconSet.PICKER, iconDefaultColor),
            label = label,
            pickerValue = config
        )

        // Has no disabled parameter, so an open picker always starts with an empty disabled list.
        fun open(
            label: String = "",
            placeholder: String = getDictionaryLabelUseCase(Dictionary.Labels.not_documented),
            mandatory: Boolean = false,
            enabled: Boolean = true,
            config: PickerValue.Open
        ) = PickerData(
            placeholder = placeholder,
            pickerDisplay = PickerDisplay.Default,
            mandatory = mandatory,
            enabled = enabled,
            icon = IconConfig(IconSet.PICKER, iconDefaultColor),
            label = label,
            pickerValue = config
        )

        // The only factory that takes pickerDisplay from the caller. The Information variant and
        // its InformationData pass straight through, with a Single value config.
        fun information(
            label: String = "",
            placeholder: String = getDictionaryLabelUseCase(Dictionary.Labels.not_documented),
            mandatory: Boolean = false,
            enabled: Boolean = true,
            config: PickerValue.Single,
            pickerDisplay: PickerDisplay.Information
        ) = PickerData(
            placeholder = placeholder,
            pickerDisplay = pickerDisplay,
            mandatory = mandatory,
            enabled = enabled,
            icon = IconConfig(IconSet.PICKER, iconDefaultColor),
            label = label,
            pickerValue = config
        )

        // Pairs the CALENDAR icon with a PickerValue.Date config.
        fun calendar(
            label: String = "",
            placeholder: String = getDictionaryLabelUseCase(Dictionary.Labels.not_documented),
            mandatory: Boolean = false,
            enabled: Boolean = true,
            config: PickerValue.Date
        ) = PickerData(
            placeholder = placeholder,
            pickerDisplay = PickerDisplay.Default,
            mandatory = mandatory,
            enabled = enabled,
            icon = IconConfig(IconSet.CALENDAR, iconDefaultColor),
            label = label,
            pickerValue = config
        )

        // Pairs the TIMER icon with a PickerValue.Time config.
        fun time(
            label: String = "",
            placeholder: String = getDictionaryLabelUseCase(Dictionary.Labels.not_documented),
            mandatory: Boolean = false,
            enabled: Boolean = true,
            config: PickerValue.Time
        ) = PickerData(
            placeholder = placeholder,
            pickerDisplay = PickerDisplay.Default,
            mandatory = mandatory,
            enabled = enabled,
            icon = IconConfig(IconSet.TIMER, iconDefaultColor),
            label = label,
            pickerValue = config
        )
    }
}
