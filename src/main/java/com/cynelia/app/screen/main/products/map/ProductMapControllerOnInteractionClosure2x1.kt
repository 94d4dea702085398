/*
 * Builds a NavDetail event from the bloc id of a NavDetail interaction. Any other interaction type
 * makes the cast throw ClassCastException.
 */
package com.cynelia.app.screen.main.products.map

internal class ProductMapControllerOnInteractionClosure2x1(
    private val interaction: ProductMapInteraction
) : () -> ProductMapEvent {
    override fun invoke(): ProductMapEvent {
        return ProductMapEvent.NavDetail((interaction as ProductMapInteraction.NavDetail).bloc.id)
    }
}
