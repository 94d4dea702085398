/*
 * Supplies the event that opens agencies, with HOME_SHORTCUT as its open type.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.models.agency.AgencyOpenType

internal object HomeControllerOnInteractionClosure7x1 : () -> HomeEvent {
    override fun invoke(): HomeEvent = HomeEvent.OpenAgencies(AgencyOpenType.HOME_SHORTCUT)
}
