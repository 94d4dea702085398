/*
 * Yields the ScrollToTop event on each call; it holds no state.
 */
package com.cynelia.app.screen.common.requests

object RequestsControllerEnsureToBeOnTopClosure1x1 : () -> RequestsEvent {

    override fun invoke(): RequestsEvent {
        return RequestsEvent.ScrollToTop
    }
}
