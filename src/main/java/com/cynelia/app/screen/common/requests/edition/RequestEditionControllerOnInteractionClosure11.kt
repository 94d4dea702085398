/*
 * Handles dismissal of the add or edit form: for SURFACE or REGULATION criteria it resets the
 * matching edition slot to null, clearing the -1 set by AddItem or the index set by EditItem.
 */
package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.models.product.search.CriteriaAddType
import kotlinx.coroutines.CoroutineScope

internal class RequestEditionControllerOnInteractionClosure11(
    private val interaction: RequestEditionInteraction,
    private val controller: RequestEditionController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException for any other interaction; unhandled criteria types
        // leave state as it is.
        when ((interaction as RequestEditionInteraction.AddItemDismissed).type) {
            CriteriaAddType.SURFACE -> {
                controller.updateState {
                    it.copy(
                        displaySurfaceEdition = null,
                    )
                }
            }

            CriteriaAddType.REGULATION -> {
                controller.updateState {
                    it.copy(
                        displayRegulationEdition = null,
                    )
                }
            }

            else -> {}
        }
    }
}
