/*
 * Suspend callback that ignores its coroutine scope and passes the controller's sendEvent a nested
 * closure object built from the same controller.
 */
package com.cynelia.app.screen.main.products.edition.photo

import kotlinx.coroutines.CoroutineScope

internal class ProductPhotoEditionControllerListItemsClosure1x1(
	private val controller: ProductPhotoEditionController,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		controller.sendEvent(ProductPhotoEditionControllerListItemsClosure1x1x1(controller))
	}
}
