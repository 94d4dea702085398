/*
 * Sealed set of two payload-free events for the residence detail screen.
 */
package com.cynelia.app.screen.common.residences.detail

sealed class ResidenceDetailEvent {
    data object Back : ResidenceDetailEvent()
    data object ReturnToProductDetails : ResidenceDetailEvent()
}
