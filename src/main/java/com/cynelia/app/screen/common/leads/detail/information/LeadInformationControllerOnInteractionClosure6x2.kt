/*
 * Returns a copy of the state with loading false and all other fields kept.
 */
package com.cynelia.app.screen.common.leads.detail.information

internal object LeadInformationControllerOnInteractionClosure6x2 : (LeadInformationState) -> LeadInformationState {

    override fun invoke(state: LeadInformationState) = state.copy(loading = false)
}
