/*
 * Suspend callback that asks the controller to emit a ConnectToRicohTheta event for the current
 * product's id, ignoring its scope.
 */
package com.cynelia.app.screen.main.products.edition.photo

import kotlinx.coroutines.CoroutineScope

internal class ProductPhotoEditionControllerListItemsGridDataConnectToRicohThetaClosure3x1(
	private val controller: ProductPhotoEditionController,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		controller.sendEvent { ProductPhotoEditionEvent.ConnectToRicohTheta(controller.product.id) }
	}
}
