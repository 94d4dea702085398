/*
 * Holds the state of a single-address form field: its label, placeholder, enabled flag and chosen
 * address. The companion factory fills in defaults. The icon getter depends on whether a label is
 * set, and clear returns a reset copy.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.location.AddressType
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase

data class LocationData(
    val placeholder: String,
    val enabled: Boolean,
    val label: String,
    val addressListItem: AddressListItem
) {
    companion object {
        private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
        fun location(
            label: String = "",
            placeholder: String = getDictionaryLabelUseCase(Dictionary.Labels.not_documented),
            enabled: Boolean = true,
            addressListItem: AddressListItem
        ): LocationData {
            return LocationData(
                label = label,
                placeholder = placeholder,
                enabled = enabled,
                addressListItem = addressListItem
            )
        }
    }

    /**
     * An empty label gives the picker icon and any non-empty label gives the clear icon, both in
     * PickerData.iconDefaultColor.
     */
    val icon: IconConfig
        get() = if (label.count() > 0) IconConfig(
            IconSet.CLEAR,
            PickerData.iconDefaultColor
        ) else IconConfig(IconSet.PICKER, PickerData.iconDefaultColor)

    /**
     * Keeps the placeholder and enabled flag, empties the label and replaces the address with one
     * created from id "-1" and ADDRESS type. The icon therefore reverts to the picker.
     */
    fun clear(): LocationData {
        return LocationData(
            label = "",
            placeholder = this.placeholder,
            enabled = this.enabled,
            addressListItem = AddressListItem.create("-1", AddressType.ADDRESS)
        )
    }
}
