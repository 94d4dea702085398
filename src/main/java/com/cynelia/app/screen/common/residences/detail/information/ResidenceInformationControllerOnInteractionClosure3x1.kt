/*
 * Sets fullscreenMap to null in the state and leaves the residence blocs and progress flag as they
 * are.
 */
package com.cynelia.app.screen.common.residences.detail.information

/**
 * Clears the fullscreen map data.
 */
internal object ResidenceInformationControllerOnInteractionClosure3x1 :
    (ResidenceInformationState) -> ResidenceInformationState {
    override fun invoke(state: ResidenceInformationState): ResidenceInformationState =
        state.copy(fullscreenMap = null)
}
