package com.cynelia.app.screen.common.requests.edition

// Adapts onCoagencyReceived to a suspend (String) -> Unit callback.
internal class RequestEditionControllerClosure6(
    private val controller: RequestEditionController
) : suspend (String) -> Unit {
    /**
     * Forwards the value to onCoagencyReceived; any result or failure comes from that method.
     */
    override suspend fun invoke(value: String) {
        controller.onCoagencyReceived(value)
    }
}
