/*
 * Routes a notification URI to a product screen: the product detail when an id is present,
 * otherwise the product list with the default open type.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.notification.NotificationUri
import com.cynelia.app.models.product.list.ProductOpenType
import kotlinx.coroutines.CoroutineScope

internal class ApplicationControllerOpenScreenUriClosure4(
    private val notificationUri: NotificationUri,
    private val controller: ApplicationController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without an id there is no single product to show, so the list opens.
        if (notificationUri.id == null) {
            controller.sendEvent { ApplicationEvent.OpenProductList(ProductOpenType.DEFAULT) }
        } else {
            controller.sendEvent { ApplicationEvent.OpenProductDetail(notificationUri.id) }
        }
    }
}
