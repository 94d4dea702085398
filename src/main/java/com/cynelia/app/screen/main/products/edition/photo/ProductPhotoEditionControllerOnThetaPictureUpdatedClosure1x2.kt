/*
 * Suspend callback that just calls controller.initialize() again each time it runs, ignoring the
 * coroutine scope it receives.
 */
package com.cynelia.app.screen.main.products.edition.photo

import kotlinx.coroutines.CoroutineScope

internal class ProductPhotoEditionControllerOnThetaPictureUpdatedClosure1x2(
	private val controller: ProductPhotoEditionController,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		controller.initialize()
	}
}
