/*
 * Reducer that opens the single-choice dialog of the clicked type and preselects the controller's
 * matching filter value as text, for origin, sub-origin or company.
 */
package com.cynelia.app.screen.common.leads.filters

import com.cynelia.app.models.general.dialogList.DialogListSingleType

class LeadListFilterControllerOnInteractionClosure12x1(private val interaction: LeadListFilterInteraction, private val controller: LeadListFilterController): (LeadListFilterState) -> LeadListFilterState {
    override fun invoke(state: LeadListFilterState): LeadListFilterState {
        // The cast throws ClassCastException unless the interaction is OnDialogListClicked.
        val type: DialogListSingleType = (interaction as LeadListFilterInteraction.OnDialogListClicked).type
        // Any other dialog type opens with a null selection.
        return state.copy(dialogList = type, dialogListSelected = when(type) {
            DialogListSingleType.EDITION_ORIGIN -> controller.filters.origin.toString()
            DialogListSingleType.SUB_ORIGIN -> controller.filters.sub_origin.toString()
            DialogListSingleType.COMPANY -> controller.filters.company.toString()
            else -> null
        })
    }
}
