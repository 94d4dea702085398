/*
 * A sealed set of events, each either a payload-free object or a data class carrying the item, id,
 * phone number or email it acts on; because the hierarchy is sealed, a `when` over it can be
 * exhaustive.
 */
package com.cynelia.app.screen.common.requests.detail.historic

import com.cynelia.app.models.product.detail.historic.HistoricItem

sealed class RequestHistoricInteraction {
    data object OnHistoricAdd : RequestHistoricInteraction()
    data class ToggleExpand(val item: HistoricItem.ExpandItem) : RequestHistoricInteraction()
    data class OpenHistoric(val historicId: Int) : RequestHistoricInteraction()
    data class OpenProduct(val item: HistoricItem.ProductItem) : RequestHistoricInteraction()
    data class OnCall(val number: String) : RequestHistoricInteraction()
    data class OnSms(val number: String) : RequestHistoricInteraction()
    data class OnMail(val email: String) : RequestHistoricInteraction()
    data class OnWhatsApp(val number: String) : RequestHistoricInteraction()
    data class OnContactCommunication(val id: Int) : RequestHistoricInteraction()
    /**
     * Payload-free counterpart to OnContactCommunication, which carries an id.
     */
    data object OnContactCommunicationDismissed : RequestHistoricInteraction()
}
