/*
 * Reducer that opens the multi-choice dialog of the clicked type and preselects the controller's
 * current lead types or categories.
 */
package com.cynelia.app.screen.common.leads.filters

import com.cynelia.app.models.general.dialogList.DialogListMultiType

class LeadListFilterControllerOnInteractionClosure16x1(private val interaction: LeadListFilterInteraction, private val controller: LeadListFilterController): (LeadListFilterState) -> LeadListFilterState {
    override fun invoke(state: LeadListFilterState): LeadListFilterState {
        // The cast throws ClassCastException unless the interaction is OnDialogListMultiClicked.
        val type: DialogListMultiType = (interaction as LeadListFilterInteraction.OnDialogListMultiClicked).type
        return state.copy(
            dialogListMulti = type,
            dialogListMultiSelected = when(type) {
                // Each value goes through toInt and then toString, so the selection holds integer
                // text; any other dialog type starts with an empty selection.
                DialogListMultiType.LEAD_TYPE -> controller.currentTypes.map { it.toInt().toString() }
                DialogListMultiType.CATEGORIES -> controller.currentCategories.map { it.toInt().toString() }
                else -> emptyList()
            }
        )
    }
}
