/*
 * Lists one-off events for the crossings screen: open a product, open a mail dialog, or go back.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

sealed class RequestCrossingsEvent {
    data class OpenProduct(val productId: Int): RequestCrossingsEvent()

    /**
     * The channel and the load and close behaviour travel with the event as flags.
     */
    data class OpenMailDialog(
        val productIds: List<Int>,
        val contactId: Int,
        val isWhatsApp: Boolean,
        val loadOnOpen: Boolean,
        val closeOnSuccess: Boolean,
    ): RequestCrossingsEvent()

    data object Back: RequestCrossingsEvent()
}
