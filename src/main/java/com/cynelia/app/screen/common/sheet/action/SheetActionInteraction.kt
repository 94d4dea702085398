/*
 * Defines the closed set of user events a sheet of actions can report, so a handler can match them
 * exhaustively with when and needs no else branch.
 */
package com.cynelia.app.screen.common.sheet.action

import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.models.general.bottomAction.BottomSortType

sealed class SheetActionInteraction {
    data object OnClose : SheetActionInteraction()

    data object OnAction : SheetActionInteraction()

    data class RadioChange(
        val id: Int,
        val idChoice: String,
    ) : SheetActionInteraction()

    data class OnLineSelected(
        val item: SheetItem,
    ) : SheetActionInteraction()

    /**
     * Carries both the chosen line and the sort type picked for it.
     */
    data class OnSortActionSelected(
        val item: SheetItem,
        val param: BottomSortType
    ) : SheetActionInteraction()
}
