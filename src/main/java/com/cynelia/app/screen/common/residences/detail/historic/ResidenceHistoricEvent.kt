/*
 * Events from the controller: opening a historic edition with its JSON open data, or opening a
 * contact by id.
 */
package com.cynelia.app.screen.common.residences.detail.historic

sealed class ResidenceHistoricEvent {

    data class OpenEdition(
        val historicId: Int,
        val openData: String
    ) : ResidenceHistoricEvent()

    data class OpenContact(
        val contactId: Int
    ) : ResidenceHistoricEvent()

}
