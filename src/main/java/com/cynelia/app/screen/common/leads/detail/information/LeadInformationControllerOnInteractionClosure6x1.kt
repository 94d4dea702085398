/*
 * Reducer that sets loading to true, leaving every other state field as it was.
 */
package com.cynelia.app.screen.common.leads.detail.information

internal object LeadInformationControllerOnInteractionClosure6x1 : (LeadInformationState) -> LeadInformationState {

    override fun invoke(state: LeadInformationState) = state.copy(loading = true)
}
