/*
 * Copies the state with isLoading set to false and leaves every other field as it was.
 */
package com.cynelia.app.screen.main.products.edition

internal object ProductEditionControllerOnInteractionClosure2x4 : (ProductEditionState) -> ProductEditionState {

    override fun invoke(
        state: ProductEditionState,
    ) = state.copy(
        isLoading = false
    )
}
