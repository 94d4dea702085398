/*
 * Suspend callback that asks the controller to emit an OpenGallery event for the current product's
 * id, ignoring its coroutine scope.
 */
package com.cynelia.app.screen.main.products.edition.photo

import kotlinx.coroutines.CoroutineScope

internal class ProductPhotoEditionControllerListItemsGridDataOpenGalleryClosure3x1(
	private val controller: ProductPhotoEditionController,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		controller.sendEvent { ProductPhotoEditionEvent.OpenGallery(controller.product.id) }
	}
}
