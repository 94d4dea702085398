/*
 * Adapts a header-type callback to the general interaction handler: each header type received is
 * wrapped in an OnHeader interaction and passed straight to the injected handler.
 */
package com.cynelia.app.android.ui.screen.dialog.address

import com.cynelia.app.models.header.HeaderDataType
import com.cynelia.app.screen.common.dialogs.picker.address.PickerLocationInteraction

internal class PickerAddressScreenPickerAddressScreenClosure1x1x1(
    private val onInteraction: (PickerLocationInteraction) -> Unit,
) : (HeaderDataType) -> Unit {
    override fun invoke(type: HeaderDataType) {
        onInteraction(PickerLocationInteraction.OnHeader(type))
    }
}
