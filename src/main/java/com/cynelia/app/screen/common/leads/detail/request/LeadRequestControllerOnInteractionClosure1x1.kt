/*
 * Builds the event that opens request creation for the lead's contact; a lead without a contact
 * gives id -1.
 */
package com.cynelia.app.screen.common.leads.detail.request

internal class LeadRequestControllerOnInteractionClosure1x1(private val controller: LeadRequestController) :
    () -> LeadRequestEvent {

    override fun invoke() = LeadRequestEvent.OpenCreateRequest(
        leadContactId = controller.lead.contact?.id ?: -1
    )
}
