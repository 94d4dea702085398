package com.cynelia.app.screen.common.agency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class AgenciesControllerOnInteractionClosure4(
    private val keyword: String,
    private val controller: AgenciesController,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Relaunching this block for each keystroke lets cancellation drop superseded searches.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Debounce: search only if not cancelled meanwhile and the keyword is long enough
        delay(1000L)

        // Keywords under three characters never trigger a search, even after the delay.
        if (scope.isActive && keyword.length >= 3) {
            controller.displayAgencies()
        }
    }
}
