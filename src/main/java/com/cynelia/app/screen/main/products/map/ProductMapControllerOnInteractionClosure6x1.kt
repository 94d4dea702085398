/*
 * Reducer that sets overlayProducts to null and keeps the rest of the state.
 */
package com.cynelia.app.screen.main.products.map

internal object ProductMapControllerOnInteractionClosure6x1 : (ProductMapState) -> ProductMapState {
    override fun invoke(state: ProductMapState): ProductMapState = state.copy(
        overlayProducts = null
    )
}
