/*
 * Replaces the dialog list with the items held in the shared AtomicReference; get()!! throws if
 * that reference still holds null.
 */
package com.cynelia.app.screen.common.dialogs.location

import com.cynelia.app.models.location.AddressListItem
import java.util.concurrent.atomic.AtomicReference

internal class DialogLocationControllerDoSearchClosure3x1(
    private val listAddressListItems: AtomicReference<List<AddressListItem>?>
) : (DialogLocationState) -> DialogLocationState {
    override fun invoke(state: DialogLocationState): DialogLocationState {
        return state.copy(list = listAddressListItems.get()!!)
    }
}
