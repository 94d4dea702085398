/*
 * Returns a copy of the state whose selectedTabItem is the first Service entry in listTabItem.
 */
package com.cynelia.app.screen.main.products.edition

import com.cynelia.app.models.product.detail.edition.ProductEditionTabItem

internal object ProductEditionControllerOnInteractionClosure7x1 : (ProductEditionState) -> ProductEditionState {

    /**
     * If listTabItem has no Service item, first throws NoSuchElementException instead of returning
     * a state.
     */
    override fun invoke(
        state: ProductEditionState,
    ) = state.copy(
        selectedTabItem = state.listTabItem.first(
            predicate = { it is ProductEditionTabItem.Service }
        )
    )
}
