/*
 * Produces NavDetail with the bloc id of the captured interaction; any interaction other than
 * Detail makes the cast throw.
 */
package com.cynelia.app.screen.main.products

internal class ProductsControllerOnInteractionClosure3x1(
    private val interaction: ProductsInteraction
) : () -> ProductsEvent {
    override fun invoke() = ProductsEvent.NavDetail(
        (interaction as ProductsInteraction.Detail).bloc.id
    )
}
