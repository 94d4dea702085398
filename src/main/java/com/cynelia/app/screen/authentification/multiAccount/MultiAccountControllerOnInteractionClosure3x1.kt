/*
 * Reducer that ignores the current state and returns the captured state as is.
 */
package com.cynelia.app.screen.authentification.multiAccount

class MultiAccountControllerOnInteractionClosure3x1(private val state: MultiAccountState) : (MultiAccountState) -> MultiAccountState {
    override fun invoke(it: MultiAccountState) = state
}
