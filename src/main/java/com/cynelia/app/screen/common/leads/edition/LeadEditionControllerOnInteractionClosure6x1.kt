package com.cynelia.app.screen.common.leads.edition

/**
 * Event trigger that redirects to the product detail page
 * based on the ID from [LeadEditionInteraction.OpenProductDetail].
 */
internal class LeadEditionControllerOnInteractionClosure6x1(
    private val interaction: LeadEditionInteraction,
) : () -> LeadEditionEvent {
    /**
     * Unchecked cast: this works only for OpenProductDetail, and its productId is passed on
     * unchanged.
     */
    override fun invoke(): LeadEditionEvent = LeadEditionEvent.GotoProduct(
        (interaction as LeadEditionInteraction.OpenProductDetail).productId,
    )
}
