package com.cynelia.app.screen.common.leads.edition

/**
 * Event trigger to navigate back.
 */
internal object LeadEditionControllerOnInteractionClosure2x4 : () -> LeadEditionEvent {
    /**
     * Emits the same Back event as LeadEditionControllerOnInteractionClosure1x1.
     */
    override fun invoke(): LeadEditionEvent = LeadEditionEvent.Back
}
