/*
 * Models user list rows as either a text section header or one user entry.
 */
package com.cynelia.app.android.models.users

import com.cynelia.app.models.user.UserList

sealed class UserType {
    data class Header(val label: String) : UserType()
    data class Item(val contact: UserList) : UserType()
}
