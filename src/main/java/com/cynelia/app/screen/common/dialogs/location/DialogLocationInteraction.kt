/*
 * Lists the user actions the location dialog can report as one sealed type, so a `when` over them
 * can be checked for exhaustiveness.
 */
package com.cynelia.app.screen.common.dialogs.location

import com.cynelia.app.models.location.AddressListItem

sealed class DialogLocationInteraction {
    data object OnClose: DialogLocationInteraction()
    data class OnTextChange(val text: String): DialogLocationInteraction()
    data class OnLineSelected(val item: AddressListItem): DialogLocationInteraction()

    /**
     * Of the four flag actions, only OnFlagSelected carries data, and that is just a string id.
     */
    data object OnFlagClicked: DialogLocationInteraction()
    data object OnFlagClear: DialogLocationInteraction()
    data class OnFlagSelected(val id: String): DialogLocationInteraction()
    data object OnFlagDismissed: DialogLocationInteraction()
}
