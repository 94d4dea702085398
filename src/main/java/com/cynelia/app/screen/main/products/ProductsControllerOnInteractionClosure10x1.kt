/*
 * Reducer that copies the Card interaction's isSmall flag into displaySmallCard.
 */
package com.cynelia.app.screen.main.products

internal class ProductsControllerOnInteractionClosure10x1(private val interaction: ProductsInteraction) : (ProductsState) -> ProductsState {
    override fun invoke(state: ProductsState): ProductsState {
        // Any interaction other than ProductsInteraction.Card throws on this cast.
        return state.copy(displaySmallCard = (interaction as ProductsInteraction.Card).isSmall)
    }
}
