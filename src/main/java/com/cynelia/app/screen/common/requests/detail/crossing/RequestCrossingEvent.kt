/*
 * Declares the one event a crossing view can emit: opening a product by id.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

sealed class RequestCrossingEvent {
    data class OpenProduct(val productId: Int): RequestCrossingEvent()
}
