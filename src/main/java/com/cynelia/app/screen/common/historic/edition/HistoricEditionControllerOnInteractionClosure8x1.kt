/*
 * Takes no state and returns a new OpenCoagencyList event with the CO_AGENCY_ALL contact type on
 * each call.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.contact.ContactOpenType

internal object HistoricEditionControllerOnInteractionClosure8x1 : () -> HistoricEditionEvent {
    override fun invoke(): HistoricEditionEvent =
        HistoricEditionEvent.OpenCoagencyList(ContactOpenType.CO_AGENCY_ALL)
}
