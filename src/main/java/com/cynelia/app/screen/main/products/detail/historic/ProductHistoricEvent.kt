/*
 * Events sent out by the product history controller: open a contact by id, or open a historic
 * entry for editing with serialized open data.
 */
package com.cynelia.app.screen.main.products.detail.historic

sealed class ProductHistoricEvent {
    data class OpenContact(
        val contactId: Int,
    ) : ProductHistoricEvent()

    data class OpenEdition(
        val historicId: Int,
        val openData: String
    ) : ProductHistoricEvent()
}
