/*
 * Suspend callback that, for each connectivity value, updates controller state through a
 * NetworkStateReducer built from that value.
 */
package com.cynelia.app.screen

class ApplicationControllerDoActionWhenEnterAppClosure3(
    private val controller: ApplicationController,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(networkConnected: Boolean) {
        controller.updateState(NetworkStateReducer(networkConnected, controller))
    }
}
