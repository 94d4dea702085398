/*
 * Emits an edit-navigation event carrying the controller's lead id, read at each invocation.
 */
package com.cynelia.app.screen.common.leads.detail

internal class LeadDetailControllerOnInteractionClosure6x1(
    private val controller: LeadDetailController
) : () -> LeadDetailEvent {
    override operator fun invoke() = LeadDetailEvent.GotoEdition(leadId = controller.leadId)
}
