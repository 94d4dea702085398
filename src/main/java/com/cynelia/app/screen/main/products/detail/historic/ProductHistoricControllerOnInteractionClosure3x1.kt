package com.cynelia.app.screen.main.products.detail.historic

/**
 * Produces an OpenContact event carrying the contact id of the interaction's item.
 */
internal class ProductHistoricControllerOnInteractionClosure3x1(
    private val interaction: ProductHistoricInteraction
) : () -> ProductHistoricEvent {
    
    override fun invoke(): ProductHistoricEvent {
        // The cast throws for any interaction other than OpenContact.
        val openContactInteraction = interaction as ProductHistoricInteraction.OpenContact
        return ProductHistoricEvent.OpenContact(contactId = openContactInteraction.item.contactId)
    }
}
