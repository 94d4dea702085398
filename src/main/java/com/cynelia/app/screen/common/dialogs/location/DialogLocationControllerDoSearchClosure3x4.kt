/*
 * Clears editValue and replaces the list with the items in the shared AtomicReference; get()!!
 * throws if that reference holds null.
 */
package com.cynelia.app.screen.common.dialogs.location

import com.cynelia.app.models.location.AddressListItem
import java.util.concurrent.atomic.AtomicReference

internal class DialogLocationControllerDoSearchClosure3x4(
    private val listAddressListItems: AtomicReference<List<AddressListItem>?>
) : (DialogLocationState) -> DialogLocationState {
    override fun invoke(state: DialogLocationState): DialogLocationState {
        return state.copy(editValue = null, list = listAddressListItems.get()!!)
    }
}
