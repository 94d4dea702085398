/*
 * Builds a state reducer for opening a single-choice dialog list: it records which list is shown
 * and the ID string of the matching current value. That value is read from the controller's lead,
 * customer, phone prefixes or search when invoke runs, not when the reducer is built.
 */
package com.cynelia.app.screen.common.leads.edition

import com.cynelia.app.models.general.dialogList.DialogListSingleType

/**
 * State reduction used to populate single choice modal content.
 * Based on the identified enum [DialogListSingleType], it selects the currently set value
 * from the controller so the dialog can preselect the correct entry.
 */
internal class LeadEditionControllerOnInteractionClosure11x1(
    private val interaction: LeadEditionInteraction,
    private val controller: LeadEditionController,
) : (LeadEditionState) -> LeadEditionState {
    override fun invoke(state: LeadEditionState): LeadEditionState {
        // This cast means the interaction passed in must be OnDialogListClicked; any other subtype
        // throws ClassCastException here.
        val type = (interaction as LeadEditionInteraction.OnDialogListClicked).type
        val selectedId = when (type) {
            DialogListSingleType.LEAD_TYPE -> controller.lead.typeId.toString()
            DialogListSingleType.EDITION_ORIGIN -> controller.lead.originId.toString()
            DialogListSingleType.SUB_ORIGIN -> controller.lead.subOriginId.toString()
            DialogListSingleType.CIVILITY -> controller.customer.titleId.toString()
            DialogListSingleType.LANGUAGE_WITHOUT_COUNTRY -> controller.customer.language.toString()
            DialogListSingleType.PHONE_CODES -> controller.indicePhone.toString()
            DialogListSingleType.PHONE_CODES_SECOND_CONTACT -> controller.indiceMobile.toString()
            DialogListSingleType.CONTACT_METHOD -> controller.lead.contactMethodId.toString()
            DialogListSingleType.CATEGORIES -> controller.search.categoryId.toString()
            // search.country is used as it stands, with no toString call, unlike every other
            // branch.
            DialogListSingleType.COUNTRIES -> controller.search.country
            DialogListSingleType.AREA -> controller.search.areaUnitId.toString()
            DialogListSingleType.DEVISE -> controller.search.priceCurrency.toString()
            DialogListSingleType.VIEW_TYPE -> controller.search.viewTypeId.toString()
            DialogListSingleType.VIEW_LANDSCAPE -> controller.search.viewId.toString()
            else -> ""
        }
        // Both fields are set in one copy, so the dialog type and its preselected ID change
        // together in a single state update.
        return state.copy(
            dialogList = type,
            dialogListSelected = selectedId,
        )
    }
}
