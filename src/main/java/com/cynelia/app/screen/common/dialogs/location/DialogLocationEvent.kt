/*
 * Defines the closed set of events the location dialog sends out: a plain close, or a clicked
 * address line carrying its item.
 */
package com.cynelia.app.screen.common.dialogs.location

import com.cynelia.app.models.location.AddressListItem

sealed class DialogLocationEvent {
    data object Close: DialogLocationEvent()
    data class LineClicked(val addressListItem: AddressListItem): DialogLocationEvent()
}
