/*
 * Produces a GotoEdition event carrying the controller's requestId, read at the moment of the
 * call.
 */
package com.cynelia.app.screen.common.requests.detail

class RequestDetailControllerOnInteractionClosure1x11(private val controller: RequestDetailController) : () -> RequestDetailEvent {

    override fun invoke(): RequestDetailEvent {
        return RequestDetailEvent.GotoEdition(controller.requestId)
    }
}
