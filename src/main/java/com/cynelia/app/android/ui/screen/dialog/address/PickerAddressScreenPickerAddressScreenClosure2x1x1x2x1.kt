/*
 * Adapts a no-argument click callback: every call sends the same data-free OnFlagClicked
 * interaction to the injected handler.
 */
package com.cynelia.app.android.ui.screen.dialog.address

import com.cynelia.app.screen.common.dialogs.picker.address.PickerLocationInteraction

internal class PickerAddressScreenPickerAddressScreenClosure2x1x1x2x1(
    private val onInteraction: (PickerLocationInteraction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onInteraction(PickerLocationInteraction.OnFlagClicked)
    }
}
