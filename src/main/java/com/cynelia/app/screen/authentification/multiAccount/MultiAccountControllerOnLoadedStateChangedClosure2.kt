/*
 * Shared reducer that turns loading off and keeps every other field.
 */
package com.cynelia.app.screen.authentification.multiAccount

object MultiAccountControllerOnLoadedStateChangedClosure2 : (MultiAccountState) -> MultiAccountState {
    override fun invoke(state: MultiAccountState) = state.copy(
            loading = false,
    )
}
