package com.cynelia.app.screen.common.requests.edition

// Adapts onContactReceived to a suspend (String) -> Unit callback.
internal class RequestEditionControllerClosure2(
    private val controller: RequestEditionController
) : suspend (String) -> Unit {
    /**
     * Only forwards the value; any exception from onContactReceived reaches the caller unchanged.
     */
    override suspend fun invoke(value: String) {
        controller.onContactReceived(value)
    }
}
