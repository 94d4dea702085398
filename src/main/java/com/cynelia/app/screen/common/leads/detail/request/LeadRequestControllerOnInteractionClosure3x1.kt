/*
 * Builds the event that opens the lead's linked request; requestId must be non-null, or `!!`
 * throws.
 */
package com.cynelia.app.screen.common.leads.detail.request

internal class LeadRequestControllerOnInteractionClosure3x1(private val controller: LeadRequestController) :
    () -> LeadRequestEvent {

    override fun invoke() = LeadRequestEvent.OpenRequest(
        requestId = controller.lead.requestId!!
    )
}
