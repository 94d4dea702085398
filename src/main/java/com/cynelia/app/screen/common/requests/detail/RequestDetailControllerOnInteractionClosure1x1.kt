/*
 * Function object that returns the GotoBack navigation event on every call.
 */
package com.cynelia.app.screen.common.requests.detail

object RequestDetailControllerOnInteractionClosure1x1 : () -> RequestDetailEvent {

    override fun invoke(): RequestDetailEvent = RequestDetailEvent.GotoBack
}
