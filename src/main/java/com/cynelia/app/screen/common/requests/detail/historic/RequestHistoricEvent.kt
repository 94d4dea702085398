/*
 * Events for the historic screen: open a product by id, or open an entry's edition with JSON open
 * data.
 */
package com.cynelia.app.screen.common.requests.detail.historic

sealed class RequestHistoricEvent {
    data class OpenProduct(val productId: Int) : RequestHistoricEvent()
    data class OpenEdition(val historicId: Int, val openData: String) : RequestHistoricEvent()
}
