/*
 * Suspend callback that asks the controller to emit a TakePhoto event for the current product's
 * id, ignoring its coroutine scope.
 */
package com.cynelia.app.screen.main.products.edition.photo

import kotlinx.coroutines.CoroutineScope

internal class ProductPhotoEditionControllerListItemsGridDataTakePhotoClosure3x1(
	private val controller: ProductPhotoEditionController,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		controller.sendEvent { ProductPhotoEditionEvent.TakePhoto(controller.product.id) }
	}
}
