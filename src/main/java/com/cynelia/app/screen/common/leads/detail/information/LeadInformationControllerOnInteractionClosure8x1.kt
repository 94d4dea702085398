package com.cynelia.app.screen.common.leads.detail.information

/**
 * Null leadCommunications means none are shown; other state fields are kept.
 */
internal object LeadInformationControllerOnInteractionClosure8x1 : (LeadInformationState) -> LeadInformationState {

    override fun invoke(state: LeadInformationState) = state.copy(
        leadCommunications = null
    )
}
