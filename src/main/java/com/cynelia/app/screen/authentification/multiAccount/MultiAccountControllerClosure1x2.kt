/*
 * Suspending callback that forwards each loaded-state value, null included, to the controller's
 * onLoadedStateChanged.
 */
package com.cynelia.app.screen.authentification.multiAccount

class MultiAccountControllerClosure1x2(private val controller: MultiAccountController) : suspend (String?) -> Unit {
    override suspend fun invoke(state: String?) = controller.onLoadedStateChanged(state)
}
