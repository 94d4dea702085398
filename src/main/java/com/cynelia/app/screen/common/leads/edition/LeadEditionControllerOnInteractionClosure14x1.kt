package com.cynelia.app.screen.common.leads.edition

import com.cynelia.app.models.general.dialogList.DialogListMultiType

/**
 * State reduction for opening a multiple selection modal.
 * Cross-references the targeted field ([DialogListMultiType]) with the controller's data
 * to preselect items correctly in the dialog.
 */
internal class LeadEditionControllerOnInteractionClosure14x1(
    private val interaction: LeadEditionInteraction,
    private val controller: LeadEditionController,
) : (LeadEditionState) -> LeadEditionState {
    override fun invoke(state: LeadEditionState): LeadEditionState {
        // Unchecked cast: this works only for an OnDialogListMultiClicked interaction.
        val type = (interaction as LeadEditionInteraction.OnDialogListMultiClicked).type
        val selected = when (type) {
            // Only product types have a preselection; every other multi type opens with nothing
            // selected.
            DialogListMultiType.PRODUCT_TYPES -> controller.currentTypes
            else -> emptyList()
        }
        return state.copy(
            dialogListMulti = type,
            dialogListMultiSelected = selected,
        )
    }
}
