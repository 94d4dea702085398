/*
 * Lists, as a closed sealed hierarchy, every event the contact historic screen can raise, so a
 * `when` over them can be exhaustive. Each variant carries only the id, number, email or item it
 * needs.
 */
package com.cynelia.app.screen.main.contact.detail.historic

import com.cynelia.app.models.product.detail.historic.HistoricItem

sealed class ContactHistoricInteraction {
    data object OnHistoricAdd : ContactHistoricInteraction()
    data class OnHistoricClick(val historicId: Int) : ContactHistoricInteraction()
    data class OnCall(val number: String) : ContactHistoricInteraction()
    data class OnSms(val number: String) : ContactHistoricInteraction()
    data class OnWhatsApp(val number: String) : ContactHistoricInteraction()
    data class OnMail(val email: String) : ContactHistoricInteraction()

    data class ToggleExpand(val item: HistoricItem.ExpandItem) : ContactHistoricInteraction()
    data class OpenProduct(val item: HistoricItem.ProductItem) : ContactHistoricInteraction()

    /**
     * Opening and dismissing form a pair. The dismissal needs no data, so it is a single data
     * object.
     */
    data class OnContactCommunication(val id: Int) : ContactHistoricInteraction()
    data object OnContactCommunicationDismissed : ContactHistoricInteraction()
}
