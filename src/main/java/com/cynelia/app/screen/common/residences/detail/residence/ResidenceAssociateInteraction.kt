/*
 * User actions on the associated list; OpenResidence carries the tapped row's id.
 */
package com.cynelia.app.screen.common.residences.detail.residence

sealed class ResidenceAssociateInteraction {
    data class OpenResidence(val id: Int): ResidenceAssociateInteraction()
}
