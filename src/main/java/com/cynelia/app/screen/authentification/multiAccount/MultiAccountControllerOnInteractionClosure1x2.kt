/*
 * Reducer that reloads the account list from the controller and drops any pending remove
 * confirmation.
 */
package com.cynelia.app.screen.authentification.multiAccount

class MultiAccountControllerOnInteractionClosure1x2(private val controller: MultiAccountController): (MultiAccountState) -> MultiAccountState {
    override fun invoke(state: MultiAccountState) = state.copy(accountList = controller.accountsList, confirmRemove = null)
}
