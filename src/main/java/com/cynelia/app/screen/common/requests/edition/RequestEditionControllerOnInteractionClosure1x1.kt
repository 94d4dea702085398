/*
 * Stateless function object that always returns the Close event when invoked.
 */
package com.cynelia.app.screen.common.requests.edition

internal object RequestEditionControllerOnInteractionClosure1x1 : Function0<RequestEditionEvent> {
    override fun invoke(): RequestEditionEvent {
        return RequestEditionEvent.Close
    }
}
