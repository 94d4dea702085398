/*
 * Builds a fullscreen map from the controller's residence id, coordinates and isPublic flag, and
 * stores it in the screen state without touching the other fields.
 */
package com.cynelia.app.screen.common.residences.detail.information

import com.cynelia.app.models.product.detail.ProductDetailMap

/**
 * Shows the fullscreen map with the residence data.
 */
internal class ResidenceInformationControllerOnInteractionClosure2x1(private val controller: ResidenceInformationController) :
    (ResidenceInformationState) -> ResidenceInformationState {
    override fun invoke(state: ResidenceInformationState): ResidenceInformationState {
        // The residence is read when the reducer runs, not when it is created.
        val fullscreenMap = ProductDetailMap(
            controller.residence.id,
            controller.residence.latitude,
            controller.residence.longitude,
            controller.isPublic
        )

        return state.copy(fullscreenMap = fullscreenMap)
    }
}
