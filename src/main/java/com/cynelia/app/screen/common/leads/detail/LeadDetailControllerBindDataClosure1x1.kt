/*
 * Builds a reducer that stores the loaded contact and turns the lead's step id into a dictionary
 * label for display.
 */
package com.cynelia.app.screen.common.leads.detail

import com.cynelia.app.models.leads.detail.LeadContact

internal class LeadDetailControllerBindDataClosure1x1(
    private val leadContact: LeadContact,
    private val controller: LeadDetailController
) : (LeadDetailState) -> LeadDetailState {
    override operator fun invoke(state: LeadDetailState) = state.copy(
        contact = leadContact,
        step = controller.lead.stepId?.let {
            // A null step id skips the lookup, and step becomes an empty string.
            controller.getDictionaryLabelUseCase("lead_step", controller.lead.stepId)
        } ?: ""
    )
}
