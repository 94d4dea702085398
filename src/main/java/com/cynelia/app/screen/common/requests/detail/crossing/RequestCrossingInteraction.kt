/*
 * Models user actions on crossing rows: opening a product by id, or toggling its bookmark or cart
 * status.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.models.request.detail.RequestDetailItem

sealed class RequestCrossingInteraction {
    data class OpenProduct(val productId: Int): RequestCrossingInteraction()

    /**
     * Both toggles carry the whole crossing item rather than just a product id.
     */
    data class ToggleBookmark(val item: RequestDetailItem.ItemProductCrossing): RequestCrossingInteraction()
    data class ToggleCart(val item: RequestDetailItem.ItemProductCrossing): RequestCrossingInteraction()
}
