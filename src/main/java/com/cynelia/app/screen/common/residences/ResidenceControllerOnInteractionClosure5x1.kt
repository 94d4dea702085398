/*
 * Suspend callback that adds one ResidenceList(-1) entry after the existing items through
 * updateState.
 */
package com.cynelia.app.screen.common.residences

import com.cynelia.app.models.residence.ResidenceList
import kotlinx.coroutines.CoroutineScope

internal class ResidenceControllerOnInteractionClosure5x1(
    private val controller: ResidenceController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only items changes; for example, two items become three, with the new entry last.
        controller.updateState { currentState ->
            currentState.copy(
                items = currentState.items + ResidenceList(-1),
            )
        }
    }
}
