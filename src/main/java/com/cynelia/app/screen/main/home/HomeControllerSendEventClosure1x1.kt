/*
 * Hands back the given event unchanged, as a () -> HomeEvent.
 */
package com.cynelia.app.screen.main.home

internal class HomeControllerSendEventClosure1x1(
    private val event: HomeEvent,
) : () -> HomeEvent {
    override fun invoke(): HomeEvent = event
}
