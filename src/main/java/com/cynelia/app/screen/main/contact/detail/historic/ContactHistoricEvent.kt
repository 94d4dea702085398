/*
 * One-off events that open a historic entry's editor or a product by id.
 */
package com.cynelia.app.screen.main.contact.detail.historic

sealed class ContactHistoricEvent {

    data class OpenEdition(val historicId: Int, val openData: String) : ContactHistoricEvent()

    data class OpenProduct(val productId: Int) : ContactHistoricEvent()
}
