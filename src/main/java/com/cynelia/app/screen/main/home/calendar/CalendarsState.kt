/*
 * Holds what a calendar list screen shows: its items and title, month and empty texts, loading and
 * add-event flags, and optional contact communication actions.
 */
package com.cynelia.app.screen.main.home.calendar

import com.cynelia.app.models.general.bottomAction.BottomActionList
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.home.HomeItem

data class CalendarsState(
    val items: List<HomeItem>,
    val title: String,
    val month: String,
    val empty: String,
    val loading: Boolean = false,
    val displayAddEvent: Boolean = false,

    val contactCommunications: BottomActionList<ContactsCommunication>? = null
)
