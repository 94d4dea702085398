package com.cynelia.app.screen.common.users

import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.user.UserOpenType
import com.cynelia.app.models.user.UserSection

/**
 * The user list screen; showFilters is set while the filter sheet is open and
 * contactCommunications while a user's communication sheet is shown.
 */
data class UserState(
    val screenLabel: String,
    val counter: String = "",
    val searchPlaceHolder: String,
    val users: List<UserSection> = emptyList(),
    val inProgress: Boolean = false,
    val empty: String,
    val nbFilters: Int = 0,
    val showFilters: UserOpenType? = null,
    val contactCommunications: BottomActionBloc<ContactsCommunication>? = null,
)
