/*
 * Suspend callback that passes each account id string to the controller's onAccountIdChanged
 * handler.
 */
package com.cynelia.app.screen

class ApplicationControllerClosure2(
    private val controller: ApplicationController,
) : suspend (String) -> Unit {
    override suspend fun invoke(accountId: String) {
        controller.onAccountIdChanged(accountId)
    }
}
