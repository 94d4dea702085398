/*
 * User actions the dialog handles; OnSearch carries the typed text, while OnChecked and
 * OnUnChecked name a choice by its string id rather than by the Choice itself.
 */
package com.cynelia.app.screen.common.dialogs.listMulti

sealed class DialogListMultiInteraction {
    data object OnClose : DialogListMultiInteraction()
    data object OnDone : DialogListMultiInteraction()
    data object OnClear : DialogListMultiInteraction()
    data class OnSearch(val input: String) : DialogListMultiInteraction()
    data class OnChecked(val id: String) : DialogListMultiInteraction()
    data class OnUnChecked(val id: String) : DialogListMultiInteraction()
}
