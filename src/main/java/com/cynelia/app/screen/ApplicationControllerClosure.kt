/*
 * Suspend callback that passes each token status string to the controller's
 * onCurrentAccountTokenStatusChange handler.
 */
package com.cynelia.app.screen

class ApplicationControllerClosure(
    private val controller: ApplicationController,
) : suspend (String) -> Unit {
    override suspend fun invoke(action: String) {
        controller.onCurrentAccountTokenStatusChange(action)
    }
}
