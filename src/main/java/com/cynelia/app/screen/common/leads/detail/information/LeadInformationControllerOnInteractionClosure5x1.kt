package com.cynelia.app.screen.common.leads.detail.information

/**
 * Emits OpenUser with a DisplayUser interaction's openUserId; any other interaction type, or a
 * null id, throws.
 */
internal class LeadInformationControllerOnInteractionClosure5x1(private val interaction: LeadInformationInteraction) : () -> LeadInformationEvent {

    override fun invoke() = LeadInformationEvent.OpenUser(
        (interaction as LeadInformationInteraction.DisplayUser).item.openUserId!!
    )
}
