/*
 * Yields the GotoAdd event on each call; the object holds no state.
 */
package com.cynelia.app.screen.common.requests

object RequestsControllerOnInteractionClosure1x1 : () -> RequestsEvent {

    override fun invoke(): RequestsEvent {
        return RequestsEvent.GotoAdd
    }
}
