/*
 * Handles picking an account. If the pick matches the loaded account, it sends GoBack. Otherwise
 * it sets loading on and, when the controller's loadAccountId is set, asks ApplicationInjector to
 * switch to that id.
 */
package com.cynelia.app.screen.authentification.multiAccount

import com.cynelia.app.screen.ApplicationInjector

import kotlinx.coroutines.CoroutineScope

class MultiAccountControllerOnInteractionClosure5(
        private val currentAccountId: String,
        private val controller: MultiAccountController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Selecting the already loaded account just closes the screen
        if (currentAccountId == controller.loadAccountId) {
            controller.sendEvent { MultiAccountEvent.GoBack }
            return
        }
        controller.updateState { state -> state.copy(loading = true) }
        // If loadAccountId is null, no switch happens and loading stays true.
        controller.loadAccountId?.let {
            ApplicationInjector.switchAccount(it)
        }
    }
}
