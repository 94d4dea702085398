/*
 * Stateless factory for the event that opens the contact list in co-agency request mode.
 */
package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.models.contact.ContactOpenType

internal object RequestEditionControllerOnInteractionClosure8x1 : () -> RequestEditionEvent {

    override fun invoke(): RequestEditionEvent = RequestEditionEvent.OpenContactList(
        openType = ContactOpenType.CO_AGENCY_REQUEST
    )
}
