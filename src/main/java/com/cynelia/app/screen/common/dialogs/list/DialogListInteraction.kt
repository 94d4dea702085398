/*
 * User actions on the list dialog; OnSearch carries the raw search text and OnLineSelected a line
 * id.
 */
package com.cynelia.app.screen.common.dialogs.list

sealed class DialogListInteraction {
    data object OnClose: DialogListInteraction()
    data class OnSearch(val input: String): DialogListInteraction()
    data class OnLineSelected(val id: String): DialogListInteraction()
    data object OnClear: DialogListInteraction()
}
