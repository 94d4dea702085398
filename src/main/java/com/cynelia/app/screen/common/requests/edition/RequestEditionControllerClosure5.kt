package com.cynelia.app.screen.common.requests.edition

// Adapts onRegulationUpdated to a suspend (String) -> Unit callback.
internal class RequestEditionControllerClosure5(
    private val controller: RequestEditionController
) : suspend (String) -> Unit {
    /**
     * Forwards the value as given; parsing and validation belong to onRegulationUpdated.
     */
    override suspend fun invoke(value: String) {
        controller.onRegulationUpdated(value)
    }
}
