/*
 * Defines three edition events: Close, OpenContactList, and OpenUserList, which carries the
 * UserOpenType to open the list with.
 */
package com.cynelia.app.screen.main.home.calendar.edition

import com.cynelia.app.models.user.UserOpenType

sealed class CalendarEditionEvent {
    data object Close : CalendarEditionEvent()

    data object OpenContactList : CalendarEditionEvent()

    data class OpenUserList(
        val openType: UserOpenType
    ) : CalendarEditionEvent()
}
