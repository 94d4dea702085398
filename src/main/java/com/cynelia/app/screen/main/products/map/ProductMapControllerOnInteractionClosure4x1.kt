/*
 * Reducer that moves the stored map centre to mapPosition. It copies lat into mapLat and lng into
 * mapLon and leaves the other fields unchanged.
 */
package com.cynelia.app.screen.main.products.map

import com.cynelia.app.models.product.search.MapPosition

internal class ProductMapControllerOnInteractionClosure4x1(
    private val mapPosition: MapPosition
) : (ProductMapState) -> ProductMapState {
    override fun invoke(state: ProductMapState): ProductMapState = state.copy(
        mapLat = mapPosition.lat,
        mapLon = mapPosition.lng,
    )
}
