/*
 * Defines every user action the sticky list dialog can report; the sealed hierarchy lets a `when`
 * over these cases be exhaustive.
 */
package com.cynelia.app.screen.common.dialogs.listSticky

sealed class DialogListStickyInteraction {
    data class OnSearch(val input: String) : DialogListStickyInteraction()

    /**
     * A selection carries only the line's id, not the whole choice.
     */
    data class OnLineSelected(val id: String) : DialogListStickyInteraction()

    data object OnClear : DialogListStickyInteraction()

    data object OnClose : DialogListStickyInteraction()
}
