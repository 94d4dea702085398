/*
 * Suspend callback that puts one ResidenceList(-1) entry ahead of the existing items through
 * updateState.
 */
package com.cynelia.app.screen.common.residences

import com.cynelia.app.models.residence.ResidenceList
import kotlinx.coroutines.CoroutineScope

internal class ResidenceControllerOnInteractionClosure6x1(
    private val controller: ResidenceController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only items changes; for example, two items become three, with the new entry first at
        // index 0.
        controller.updateState { currentState ->
            currentState.copy(
                items = listOf(ResidenceList(-1)) + currentState.items,
            )
        }
    }
}
