/*
 * Reducer that stores the OnMapZoom interaction's number as the Int mapZoom. The interaction must
 * be OnMapZoom, or the cast throws.
 */
package com.cynelia.app.screen.main.products.map

internal class ProductMapControllerOnInteractionClosure5x1(
    private val interaction: ProductMapInteraction
) : (ProductMapState) -> ProductMapState {
    override fun invoke(state: ProductMapState): ProductMapState = state.copy(
        mapZoom = (interaction as ProductMapInteraction.OnMapZoom).number.toInt()
    )
}
