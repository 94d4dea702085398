package com.cynelia.app.screen.common.requests.edition

// Adapts onUserReceived to a suspend (String) -> Unit callback.
internal class RequestEditionControllerClosure3(
    private val controller: RequestEditionController
) : suspend (String) -> Unit {
    /**
     * Only forwards the value to onUserReceived; any result or failure comes from that method.
     */
    override suspend fun invoke(value: String) {
        controller.onUserReceived(value)
    }
}
