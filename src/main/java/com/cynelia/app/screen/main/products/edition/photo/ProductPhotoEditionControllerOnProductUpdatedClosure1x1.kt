/*
 * Passes a list of imported Theta pictures to the controller; the receiver is stored as Any and
 * cast on every call, so a non-controller receiver throws.
 */
package com.cynelia.app.screen.main.products.edition.photo

import com.cynelia.app.db.DbThetaPictureImported

// Adapts the controller's onThetaPictureUpdated to a suspend callback.
internal class ProductPhotoEditionControllerOnProductUpdatedClosure1x1(
	private val receiver: Any,
) : suspend (List<DbThetaPictureImported>) -> Unit {
	override suspend fun invoke(list: List<DbThetaPictureImported>) {
		(receiver as ProductPhotoEditionController).onThetaPictureUpdated(list)
	}
}
