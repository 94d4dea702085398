/*
 * Maps an action string onto a ProductOpenType search filter and passes it to the controller, as a
 * suspend step run in a coroutine scope.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.product.list.ProductOpenType
import kotlinx.coroutines.CoroutineScope

internal class ApplicationControllerOpenScreenUriClosure12(
    private val action: String,
    private val controller: ApplicationController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Matching is exact and case-sensitive, so any other string, such as "Pending", falls back
        // to DEFAULT.
        val event = when (action) {
            "pending" -> ProductOpenType.SEARCH_TOTAL_PENDING
            "all" -> ProductOpenType.SEARCH_ALL_PRODUCTS
            "pending_approval" -> ProductOpenType.SEARCH_TOTAL_PENDING_APPROVAL
            else -> ProductOpenType.DEFAULT
        }

        controller.sendEvent(ApplicationControllerOpenScreenUriClosure12x1(event))
    }
}
