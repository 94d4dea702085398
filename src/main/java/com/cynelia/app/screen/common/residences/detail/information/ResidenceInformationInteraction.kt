package com.cynelia.app.screen.common.residences.detail.information

/**
 * Possible interactions to take in the screen. All are handled in the controller.
 */
sealed class ResidenceInformationInteraction {
    // An event to display the fullscreen map.
    data object OnFullscreenMap : ResidenceInformationInteraction()
    // An event to hide the fullscreen map.
    data object OnFullscreenMapDismissed : ResidenceInformationInteraction()
    // An event to open the residence with the given id.
    data class OnResidence(val id: Int) : ResidenceInformationInteraction()
}
