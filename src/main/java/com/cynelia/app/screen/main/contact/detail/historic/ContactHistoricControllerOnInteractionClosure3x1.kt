/*
 * Builds an event that asks to open the product in an OpenProduct interaction.
 */
package com.cynelia.app.screen.main.contact.detail.historic

internal class ContactHistoricControllerOnInteractionClosure3x1(
    private val interaction: ContactHistoricInteraction
) : () -> ContactHistoricEvent {
    override fun invoke(): ContactHistoricEvent {
        // Any other interaction subtype makes this cast throw ClassCastException.
        return ContactHistoricEvent.OpenProduct(
            (interaction as ContactHistoricInteraction.OpenProduct).item.productId
        )
    }
}
