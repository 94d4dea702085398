/*
 * Writes a clicked item's accept and deny states into its product's crossing, swaps the rebuilt
 * item into the controller's list, then signals the crossing items flow.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handle user's choice between accept or deny crossing solution for
 * given product
 */
internal class RequestsCrossingControllerClosure1x5x1(
    private val controller: RequestsCrossingController,
) : FlowCollector<RequestsCrossingController.CrossingItemClicked> {
    override suspend fun emit(value: RequestsCrossingController.CrossingItemClicked) {
        println("DEBCROSS choiceFlow collect")
        // value.index must be a valid list index; with no crossing on the product, the item is
        // rewritten with a null crossing.
        val crossing = controller.crossingItems[value.index].product.crossing?.copy(
            valid = value.acceptState, disable = value.denyState
        )
        controller.crossingItems[value.index] = controller.crossingItems[value.index].copy(
            product = controller.crossingItems[value.index].product.copy(
                crossing = crossing
            )
        )
        // The 0 carries no data and only triggers collectors.
        controller.crossingItemsFlow.emit(0)
    }
}
