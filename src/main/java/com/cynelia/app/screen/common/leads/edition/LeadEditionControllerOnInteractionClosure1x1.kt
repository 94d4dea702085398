package com.cynelia.app.screen.common.leads.edition

/**
 * Event trigger to navigate back.
 */
internal object LeadEditionControllerOnInteractionClosure1x1 : () -> LeadEditionEvent {
    /**
     * Produces the same Back event on every call and reads no state or interaction.
     */
    override fun invoke(): LeadEditionEvent = LeadEditionEvent.Back
}
