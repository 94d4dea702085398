/*
 * Builds an OpenAssociate event from the controller's lead id, read at each call.
 */
package com.cynelia.app.screen.common.leads.detail.information

internal class LeadInformationControllerOnInteractionClosure1x1(private val controller: LeadInformationController) : () -> LeadInformationEvent {

    override fun invoke() = LeadInformationEvent.OpenAssociate(controller.lead.id)
}
