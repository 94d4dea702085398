/*
 * Function object building a GotoReorder event with the controller's product id, which must
 * already be set.
 */
package com.cynelia.app.screen.main.products.edition.photo

internal class ProductPhotoEditionControllerListItemsClosure1x1x1(
    val controller : ProductPhotoEditionController
) : () -> ProductPhotoEditionEvent {
    override fun invoke(): ProductPhotoEditionEvent = ProductPhotoEditionEvent.GotoReorder(controller.product.id)
}
