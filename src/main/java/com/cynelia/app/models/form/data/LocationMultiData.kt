/*
 * Holds the state of a form field that lists several addresses, with a factory that fills in the
 * default label, placeholder and enabled values. toListChoice turns the addresses into choices
 * whose text comes from the location label use case.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.location.GetLocationLabelUseCase

data class LocationMultiData(
    val placeholder: String,
    val enabled: Boolean,
    val label: String,
    val listAddressListItem: List<AddressListItem>
) {
    companion object {
        private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
        fun location(
            label: String = "",
            placeholder: String = getDictionaryLabelUseCase(Dictionary.Labels.not_documented),
            enabled: Boolean = true,
            listAddressListItem: List<AddressListItem>
        ): LocationMultiData {
            return LocationMultiData(
                label = label,
                placeholder = placeholder,
                enabled = enabled,
                listAddressListItem = listAddressListItem
            )
        }
    }

    /**
     * This is declared in the class body, so it is left out of equals, hashCode, toString and
     * copy. Each instance creates its own use case.
     */
    private val getLocationLabelUseCase = GetLocationLabelUseCase()
    val icon: IconSet
        get() = IconSet.PICKER

    /**
     * Each key is the item's index as a string, so the third address gets "2". An empty list gives
     * no choices.
     */
    fun toListChoice(): List<Choice> {
        return listAddressListItem.mapIndexed { key, item ->
            Choice(key.toString(), this.getLocationLabelUseCase(item))
        }
    }
}
