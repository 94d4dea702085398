/*
 * Turns an agreement action string into a ProductOpenType and asks the controller to open the
 * product list with it, as a suspend step run in a coroutine scope.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.product.list.ProductOpenType
import kotlinx.coroutines.CoroutineScope

internal class ApplicationControllerOpenScreenUriClosure13(
    private val action: String,
    private val controller: ApplicationController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only these three exact strings pick a filter; anything else, such as "soon", yields
        // DEFAULT.
        val event = when (action) {
            "expired" -> ProductOpenType.AGREEMENTS_EXPIRED
            "all" -> ProductOpenType.AGREEMENTS_ALL
            "expired_soon" -> ProductOpenType.AGREEMENTS_EXPIRED_SOON
            else -> ProductOpenType.DEFAULT
        }

        controller.sendEvent { ApplicationEvent.OpenProductList(event) }
    }
}
