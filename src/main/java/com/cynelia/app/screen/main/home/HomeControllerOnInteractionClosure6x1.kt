/*
 * Supplies the event that opens users, with HOME_SHORTCUT as its open type.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.models.user.UserOpenType

internal object HomeControllerOnInteractionClosure6x1 : () -> HomeEvent {
    override fun invoke(): HomeEvent = HomeEvent.OpenUsers(UserOpenType.HOME_SHORTCUT)
}
