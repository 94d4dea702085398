/*
 * Singleton provider that returns the multi-account navigation event on every call.
 */
package com.cynelia.app.screen.main.home

/**
 * Event provider for GotoMultiAccount
 */
internal object HomeControllerOnInteractionClosure1x1 : () -> HomeEvent {
    override fun invoke(): HomeEvent = HomeEvent.GotoMultiAccount
}
