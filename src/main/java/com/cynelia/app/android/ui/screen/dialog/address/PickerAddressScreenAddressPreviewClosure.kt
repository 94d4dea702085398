/*
 * Provides one shared callback that receives a picker location interaction and ignores it,
 * forwarding nothing.
 */
package com.cynelia.app.android.ui.screen.dialog.address

import com.cynelia.app.screen.common.dialogs.picker.address.PickerLocationInteraction

internal object PickerAddressScreenAddressPreviewClosure : (PickerLocationInteraction) -> Unit {
    override fun invoke(interaction: PickerLocationInteraction) {}
}
