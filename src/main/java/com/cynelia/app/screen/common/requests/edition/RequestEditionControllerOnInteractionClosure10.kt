/*
 * Handles an add-item interaction as a suspend block given a coroutine scope: for SURFACE or
 * REGULATION criteria it sets the matching edition slot to -1, unlike the null set on dismissal or
 * the item index set on edit.
 */
package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.models.product.search.CriteriaAddType
import kotlinx.coroutines.CoroutineScope

internal class RequestEditionControllerOnInteractionClosure10(
    private val interaction: RequestEditionInteraction,
    private val controller: RequestEditionController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException unless the interaction is AddItem; other criteria types change
        // nothing.
        when ((interaction as RequestEditionInteraction.AddItem).type) {
            CriteriaAddType.SURFACE -> {
                controller.updateState {
                    it.copy(
                        displaySurfaceEdition = -1,
                    )
                }
            }
            CriteriaAddType.REGULATION -> {
                controller.updateState {
                    it.copy(
                        displayRegulationEdition = -1,
                    )
                }
            }
            else -> {}
        }
    }
}
