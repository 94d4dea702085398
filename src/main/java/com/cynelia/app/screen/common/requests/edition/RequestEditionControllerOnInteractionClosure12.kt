/*
 * Handles an edit request on an existing criterion: for SURFACE or REGULATION it stores the edited
 * item's index in the matching edition slot, rather than the -1 stored by AddItem.
 */
package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.models.product.search.CriteriaAddType
import kotlinx.coroutines.CoroutineScope

internal class RequestEditionControllerOnInteractionClosure12(
    private val interaction: RequestEditionInteraction,
    private val controller: RequestEditionController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException unless interaction is EditItem, and also smart-casts
        // it so interaction.item resolves in the branches below.
        when ((interaction as RequestEditionInteraction.EditItem).type) {
            CriteriaAddType.SURFACE -> {
                controller.updateState {
                    it.copy(
                        displaySurfaceEdition = interaction.item.index,
                    )
                }
            }
            CriteriaAddType.REGULATION -> {
                controller.updateState {
                    it.copy(
                        displayRegulationEdition = interaction.item.index,
                    )
                }
            }
            else -> {}
        }
    }
}
