package com.cynelia.app.screen.common.requests.edition

// Adapts onSurfaceUpdated to a suspend (String) -> Unit callback.
internal class RequestEditionControllerClosure4(
    private val controller: RequestEditionController
) : suspend (String) -> Unit {
    /**
     * Forwards the value as given; parsing and validation belong to onSurfaceUpdated.
     */
    override suspend fun invoke(value: String) {
        controller.onSurfaceUpdated(value)
    }
}
