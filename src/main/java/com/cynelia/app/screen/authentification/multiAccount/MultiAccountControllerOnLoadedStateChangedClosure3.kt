/*
 * Stateless event factory that always yields the Reset event.
 */
package com.cynelia.app.screen.authentification.multiAccount

object MultiAccountControllerOnLoadedStateChangedClosure3 : () -> MultiAccountEvent {
    override fun invoke() = MultiAccountEvent.Reset
}
