/*
 * Reducer that sets loading to true and copies every other state field unchanged.
 */
package com.cynelia.app.screen.common.leads.detail.information

internal object LeadInformationControllerOnInteractionClosure3x1 : (LeadInformationState) -> LeadInformationState {

    override fun invoke(state: LeadInformationState) = state.copy(loading = true)
}
