/*
 * Sealed set of user interactions for the residence detail screen: one back action and six tab
 * selections, all stateless objects.
 */
package com.cynelia.app.screen.common.residences.detail

/**
 * Each subtype needs a branch in ResidenceDetailControllerOnInteractionClosure's when.
 */
sealed class ResidenceDetailInteraction {
    data object Back : ResidenceDetailInteraction()
    data object OnTabInformation : ResidenceDetailInteraction()
    data object OnTabContact : ResidenceDetailInteraction()
    data object OnTabProduct : ResidenceDetailInteraction()
    data object OnTabResidence : ResidenceDetailInteraction()
    data object OnTabDocument : ResidenceDetailInteraction()
    data object OnTabHistoric : ResidenceDetailInteraction()
}
