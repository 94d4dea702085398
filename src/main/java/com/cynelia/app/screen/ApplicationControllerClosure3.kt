/*
 * Suspend callback that passes each appearance string to the controller's onAppearanceChange
 * handler.
 */
package com.cynelia.app.screen

class ApplicationControllerClosure3(
    private val controller: ApplicationController,
) : suspend (String) -> Unit {
    override suspend fun invoke(appearance: String) {
        controller.onAppearanceChange(appearance)
    }
}
