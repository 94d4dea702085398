/*
 * Coroutine block that puts the screen state into fullscreen mode for the captured gallery type.
 */
package com.cynelia.app.screen.main.products.detail.general

import com.cynelia.app.models.product.detail.ProductGalleryType

import kotlinx.coroutines.CoroutineScope

internal class ProductGeneralControllerListenerGalleryClosure1x1(
    private val controller: ProductGeneralController,
    private val type: ProductGalleryType
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The copy also sets the state's id to the controller's current product id, so the
        // fullscreen state refers to that product.
        controller.updateState { state ->
            state.copy(id = controller.product.id, fullscreen = type)
        }
    }
}
