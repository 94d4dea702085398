/*
 * Supplies one shared callback that takes an address list item and does nothing with it.
 */
package com.cynelia.app.android.ui.screen.dialog.address

import com.cynelia.app.models.location.AddressListItem

internal object PickerAddressScreenAddressLinePreviewClosure : (AddressListItem) -> Unit {
    override fun invoke(item: AddressListItem) {}
}
