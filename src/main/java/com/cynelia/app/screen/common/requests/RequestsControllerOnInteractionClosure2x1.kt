/*
 * Yields the GoBack event on each call; the object holds no state.
 */
package com.cynelia.app.screen.common.requests

object RequestsControllerOnInteractionClosure2x1 : () -> RequestsEvent {

    override fun invoke(): RequestsEvent {
        return RequestsEvent.GoBack
    }
}
