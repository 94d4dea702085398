/*
 * Builds the event that opens the mail dialog for the accepted product ids, set to load on open
 * and to close after success.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.models.general.bottomAction.CrossingSendType

internal class RequestsCrossingControllerOnInteractionClosure7x1(private val controller: RequestsCrossingController) :
    () -> RequestCrossingsEvent {
    override fun invoke(): RequestCrossingsEvent {
        // Without a request the contact id falls back to -1. isWhatsApp is true only when the
        // current send type is WHATSAPP.
        return RequestCrossingsEvent.OpenMailDialog(
            productIds = controller.acceptListIds,
            contactId = controller.request?.contactId ?: -1,
            isWhatsApp = controller.currentSendType == CrossingSendType.WHATSAPP,
            loadOnOpen = true,
            closeOnSuccess = true
        )
    }
}
