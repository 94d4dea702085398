package com.cynelia.app.screen.common.residences.detail.information

import com.cynelia.app.models.residence.detail.ResidenceDetailOpenType

/**
 * A single-time event emitted by the residence information controller.
 */
sealed class ResidenceInformationEvent {
    // An event to open the residence with the given id
    data class OpenResidence(
        val residenceId: Int,
        val openType: ResidenceDetailOpenType = ResidenceDetailOpenType.DEFAULT,
    ) : ResidenceInformationEvent()
}
