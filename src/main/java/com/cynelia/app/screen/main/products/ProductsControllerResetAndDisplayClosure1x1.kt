/*
 * Suspend block that copies the controller's nbFilters into the state through updateState, reading
 * the count only when the update lambda runs.
 */
package com.cynelia.app.screen.main.products

import kotlinx.coroutines.CoroutineScope

internal class ProductsControllerResetAndDisplayClosure1x1(
    private val controller: ProductsController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { state ->
            state.copy(
                nbFilters = controller.nbFilters
            )
        }
    }
}
