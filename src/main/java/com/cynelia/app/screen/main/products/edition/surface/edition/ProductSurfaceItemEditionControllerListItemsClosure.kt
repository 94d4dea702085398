package com.cynelia.app.screen.main.products.edition.surface.edition

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Mirrors a flow of booleans onto the enabled flag of the footer's right button.
 */
internal class ProductSurfaceItemEditionControllerListItemsClosure(
    private val buttonEnabled: Flow<Boolean>,
    private val controller: ProductSurfaceItemEditionController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collect suspends until the flow completes, applying each emitted value to the state in
        // order.
        buttonEnabled.collect { bool ->
            controller.updateState { state ->
                state.copy(footerData = state.footerData.copy(right = state.footerData.right.copy(enabled = bool)))
            }
        }
    }
}
