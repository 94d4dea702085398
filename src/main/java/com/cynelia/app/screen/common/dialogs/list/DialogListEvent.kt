/*
 * One-shot outcomes sent to the dialog's host: close, clicked line id, clear.
 */
package com.cynelia.app.screen.common.dialogs.list

sealed class DialogListEvent {
    data object Close: DialogListEvent()
    data class LineClicked(val id: String): DialogListEvent()
    data object ClearSelection: DialogListEvent()
}
