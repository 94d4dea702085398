/*
 * Defines, as one sealed hierarchy, every event a product historic screen can emit, so a handler
 * can match them exhaustively in a when expression; events carry a model item, an Int id, or a
 * phone number or email string, and two carry nothing.
 */
package com.cynelia.app.screen.main.products.detail.historic

import com.cynelia.app.models.product.detail.historic.HistoricItem

sealed class ProductHistoricInteraction {

    data class ToggleExpand(
        val item: HistoricItem.ExpandItem
    ) : ProductHistoricInteraction()

    data class OpenContact(
        val item: HistoricItem.ContactItem
    ) : ProductHistoricInteraction()

    data class OnHistoricClick(
        val historicId: Int
    ): ProductHistoricInteraction()

    data class OnContactCommunication(
        val id: Int
    ) : ProductHistoricInteraction()

    /**
     * Holds no payload, being a single object, so every emission of it is equal to the last.
     */
    data object OnContactCommunicationDismissed : ProductHistoricInteraction()

    data class OnCall(
        val number: String
    ) : ProductHistoricInteraction()

    data class OnSms(
        val number: String
    ) : ProductHistoricInteraction()

    data class OnMail(
        val email: String
    ) : ProductHistoricInteraction()

    data class OnWhatsApp(
        val number: String
    ) : ProductHistoricInteraction()

    data object OnHistoricAdd: ProductHistoricInteraction()
}
