package com.cynelia.app.screen.common.requests.detail.crossing

import kotlinx.coroutines.CoroutineScope

/**
 * Rebuild the crossing items from the products each time they change, then notify the crossing items flow
 */
internal class RequestsCrossingControllerClosure1x4(
    private val controller: RequestsCrossingController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.productsFlow.collect {
            println("DEBCROSS products collect")
            // Clearing before refilling keeps the list from holding items of products that are
            // gone, and the emit afterwards tells listeners the list is complete.
            controller.crossingItems.clear()
            controller.crossingItems.addAll(controller.createListCrossingItem(controller.products))
            controller.crossingItemsFlow.emit(0)
        }
    }
}
