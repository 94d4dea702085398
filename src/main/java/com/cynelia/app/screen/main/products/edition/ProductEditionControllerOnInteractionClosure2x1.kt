/*
 * Returns a copy of the state with isLoading set to true and every other field kept.
 */
package com.cynelia.app.screen.main.products.edition

internal object ProductEditionControllerOnInteractionClosure2x1 : (ProductEditionState) -> ProductEditionState {

    override fun invoke(
        state: ProductEditionState,
    ) = state.copy(
        isLoading = true
    )
}
