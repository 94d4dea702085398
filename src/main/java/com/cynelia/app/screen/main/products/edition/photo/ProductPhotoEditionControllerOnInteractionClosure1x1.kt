/*
 * Zero-argument factory that builds a new GotoReorder event from the controller's current product
 * id on each call.
 */
package com.cynelia.app.screen.main.products.edition.photo

internal class ProductPhotoEditionControllerOnInteractionClosure1x1(
	private val controller: ProductPhotoEditionController,
) : () -> ProductPhotoEditionEvent {
	override fun invoke(): ProductPhotoEditionEvent = ProductPhotoEditionEvent.GotoReorder(
		controller.product.id,
	)
}
