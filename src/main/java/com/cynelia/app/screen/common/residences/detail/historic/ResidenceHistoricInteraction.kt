/*
 * Defines a closed set of events for the residence historic screen, where each subclass carries
 * only what its action needs: a history item, a phone number, an email or a numeric id. Because
 * the class is sealed, a when over it can be exhaustive.
 */
package com.cynelia.app.screen.common.residences.detail.historic

import com.cynelia.app.models.product.detail.historic.HistoricItem

sealed class ResidenceHistoricInteraction {

    data class ToggleExpand(
        val item: HistoricItem.ExpandItem
    ): ResidenceHistoricInteraction()

    data class OpenContact(
        val item: HistoricItem.ContactItem
    ): ResidenceHistoricInteraction()

    data class OnCall(
        val number: String
    ): ResidenceHistoricInteraction()

    data class OnSms(
        val number: String
    ): ResidenceHistoricInteraction()

    data class OnMail(
        val email: String
    ): ResidenceHistoricInteraction()

    data class OnWhatsApp(
        val number: String
    ): ResidenceHistoricInteraction()

    data class OnContactCommunication(
        val id: Int
    ): ResidenceHistoricInteraction()

    data class OnHistoricClick(
        val historicId: Int
    ): ResidenceHistoricInteraction()

    /**
     * Events without a payload are data objects, so each is a single instance that compares equal
     * to itself and prints its own name.
     */
    data object OnHistoricAdd: ResidenceHistoricInteraction()

    data object OnContactCommunicationDismissed: ResidenceHistoricInteraction()

}
