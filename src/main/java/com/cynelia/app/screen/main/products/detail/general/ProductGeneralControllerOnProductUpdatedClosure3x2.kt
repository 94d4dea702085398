/*
 * Suspend callback that hands a nullable product id unchanged to the controller's
 * carted-or-bookmarked change handler.
 */
package com.cynelia.app.screen.main.products.detail.general

internal class ProductGeneralControllerOnProductUpdatedClosure3x2(
        private val receiver: ProductGeneralController
) : suspend (Long?) -> Unit {
    override suspend fun invoke(productId: Long?) {
        return receiver.onProductCartedOrBookmarkedChange(productId)
    }
}
