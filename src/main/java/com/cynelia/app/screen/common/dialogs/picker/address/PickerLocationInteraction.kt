/*
 * Lists the actions a location picker reports; being sealed, a when over them must handle every
 * case.
 */
package com.cynelia.app.screen.common.dialogs.picker.address

import com.cynelia.app.models.header.HeaderDataType
import com.cynelia.app.models.location.AddressListItem

sealed class PickerLocationInteraction {
    data class OnHeader(val type: HeaderDataType) : PickerLocationInteraction()
    data class OnTextChange(val text: String) : PickerLocationInteraction()

    /**
     * Carries no data, so one shared object stands for every click.
     */
    data object OnFlagClicked : PickerLocationInteraction()
    data class OnLineSelected(val item: AddressListItem) : PickerLocationInteraction()
}
