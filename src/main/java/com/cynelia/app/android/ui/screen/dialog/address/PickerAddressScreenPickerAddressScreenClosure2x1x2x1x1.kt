/*
 * Adapts an address-item callback to the interaction handler by wrapping the received item in an
 * OnLineSelected interaction, so choosing a line reaches the handler as one event.
 */
package com.cynelia.app.android.ui.screen.dialog.address

import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.screen.common.dialogs.picker.address.PickerLocationInteraction

internal class PickerAddressScreenPickerAddressScreenClosure2x1x2x1x1(
    private val onInteraction: (PickerLocationInteraction) -> Unit,
) : (AddressListItem) -> Unit {
    override fun invoke(addressItem: AddressListItem) {
        onInteraction(PickerLocationInteraction.OnLineSelected(addressItem))
    }
}
