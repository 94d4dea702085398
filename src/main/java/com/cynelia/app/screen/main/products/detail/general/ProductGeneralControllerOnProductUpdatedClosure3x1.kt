/*
 * Suspend callback that passes the product id, which may be null, unchanged to the controller's
 * carted-or-bookmarked change handler.
 */
package com.cynelia.app.screen.main.products.detail.general

internal class ProductGeneralControllerOnProductUpdatedClosure3x1(
        private val receiver: ProductGeneralController
) : suspend (Long?) -> Unit {
    override suspend fun invoke(productId: Long?) {
        return receiver.onProductCartedOrBookmarkedChange(productId)
    }
}
