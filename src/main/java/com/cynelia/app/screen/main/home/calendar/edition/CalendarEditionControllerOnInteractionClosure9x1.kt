/*
 * Yields an OpenUserList event tagged with UserOpenType.CALENDAR_EDIT every time it is invoked.
 */
package com.cynelia.app.screen.main.home.calendar.edition

import com.cynelia.app.models.user.UserOpenType

internal object CalendarEditionControllerOnInteractionClosure9x1 : () -> CalendarEditionEvent {
    override fun invoke() = CalendarEditionEvent.OpenUserList(UserOpenType.CALENDAR_EDIT)
}
