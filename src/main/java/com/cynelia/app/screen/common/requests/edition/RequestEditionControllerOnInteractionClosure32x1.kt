/*
 * Clears calendarDate in a copy of the state, closing the date picker that the start- and end-date
 * updates open.
 */
package com.cynelia.app.screen.common.requests.edition

/** State update that closes the date picker. */
internal object RequestEditionControllerOnInteractionClosure32x1 : (RequestEditionState) -> RequestEditionState {
    override fun invoke(requestEditionState: RequestEditionState): RequestEditionState {
        return requestEditionState.copy(
            calendarDate = null
        )
    }
}
