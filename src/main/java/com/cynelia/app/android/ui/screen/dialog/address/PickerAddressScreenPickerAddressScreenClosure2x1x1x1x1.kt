/*
 * Turns each text value it receives into an OnTextChange interaction and passes it to the injected
 * handler, with the text unchanged.
 */
package com.cynelia.app.android.ui.screen.dialog.address

import com.cynelia.app.screen.common.dialogs.picker.address.PickerLocationInteraction

internal class PickerAddressScreenPickerAddressScreenClosure2x1x1x1x1(
    private val onInteraction: (PickerLocationInteraction) -> Unit,
) : (String) -> Unit {
    override fun invoke(text: String) {
        onInteraction(PickerLocationInteraction.OnTextChange(text))
    }
}
