/*
 * Events sent to the dialog's host: a clicked line id, clear selection, or close.
 */
package com.cynelia.app.screen.common.dialogs.listSticky

sealed class DialogListStickyEvent {
    data class LineClicked(val id: String) : DialogListStickyEvent()
    data object ClearSelection : DialogListStickyEvent()
    data object Close : DialogListStickyEvent()
}
