/*
 * Supplies the HomeEvent that asks to go to fast search.
 */
package com.cynelia.app.screen.main.home

internal object HomeControllerOnInteractionClosure2x1 : () -> HomeEvent {
    override fun invoke(): HomeEvent = HomeEvent.GotoFastSearch
}
