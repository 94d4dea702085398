/*
 * Shared reducer that dismisses the remove confirmation and leaves every other field unchanged.
 */
package com.cynelia.app.screen.authentification.multiAccount

object MultiAccountControllerOnInteractionClosure7x1 : (MultiAccountState) -> MultiAccountState {
    override fun invoke(state: MultiAccountState) = state.copy(
        confirmRemove = null
    )
}
