/*
 * Returns a copy of the given state with loading false, other fields unchanged.
 */
package com.cynelia.app.screen.common.leads.detail.information

internal object LeadInformationControllerOnInteractionClosure3x3 : (LeadInformationState) -> LeadInformationState {

    override fun invoke(state: LeadInformationState) = state.copy(loading = false)
}
