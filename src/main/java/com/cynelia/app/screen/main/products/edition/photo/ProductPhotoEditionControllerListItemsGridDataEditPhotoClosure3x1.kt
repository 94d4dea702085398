/*
 * Suspend callback that maps a grid item's id back to its picture's rank and sends EditPhoto for
 * that rank.
 */
package com.cynelia.app.screen.main.products.edition.photo

import kotlinx.coroutines.CoroutineScope

internal class ProductPhotoEditionControllerListItemsGridDataEditPhotoClosure3x1(
	private val controller: ProductPhotoEditionController,
	private val itemId: String,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Ids are compared as strings, so itemId "42" matches id 42; first throws if nothing
		// matches.
		val picture = controller.pictures.first { itemId == it.id.toString() }
		val rank = picture.rank
		controller.sendEvent { ProductPhotoEditionEvent.EditPhoto(controller.product.id, rank) }
	}
}
