package com.cynelia.app.screen.common.residences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class ResidenceControllerOnInteractionClosure4(
    private val keyword: String,
    private val controller: ResidenceController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Debounce: refresh only if still active after the delay and the keyword has at least 3 characters
        delay(1000)
        // A cancelled scope normally makes delay throw; isActive also guards against cancellation
        // arriving just after it resumes.
        if (scope.isActive && keyword.length >= 3) {
            controller.refreshNewList()
        }
    }
}
