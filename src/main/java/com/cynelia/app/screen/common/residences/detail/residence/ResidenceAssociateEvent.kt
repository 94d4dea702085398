/*
 * Events sent by ResidenceAssociateController; OpenResidence uses the DEFAULT open type unless
 * another is given.
 */
package com.cynelia.app.screen.common.residences.detail.residence

import com.cynelia.app.models.residence.detail.ResidenceDetailOpenType

sealed class ResidenceAssociateEvent {
    data class OpenResidence(val residenceId: Int, val openType: ResidenceDetailOpenType = ResidenceDetailOpenType.DEFAULT) : ResidenceAssociateEvent()
}
