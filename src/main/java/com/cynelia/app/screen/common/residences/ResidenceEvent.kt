/*
 * Navigation events for a residence screen: open a residence's details, with a default open type,
 * scroll to top, or go back.
 */
package com.cynelia.app.screen.common.residences

import com.cynelia.app.models.residence.detail.ResidenceDetailOpenType

sealed class ResidenceEvent {
    data class GotoDetails(val id: Int, val openType: ResidenceDetailOpenType = ResidenceDetailOpenType.DEFAULT) : ResidenceEvent()
    data object ScrollToTop : ResidenceEvent()
    data object GoBack : ResidenceEvent()
}
