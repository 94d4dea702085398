/*
 * Reducer that clears the loading flag and copies every other field of the state.
 */
package com.cynelia.app.screen.common.leads.detail.information

internal object LeadInformationControllerOnInteractionClosure6x3 : (LeadInformationState) -> LeadInformationState {

    override fun invoke(state: LeadInformationState) = state.copy(loading = false)
}
