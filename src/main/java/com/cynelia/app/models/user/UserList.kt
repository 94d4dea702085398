/*
 * Describes one list row by id, two labels and flags; actionsEnabled defaults to true.
 */
package com.cynelia.app.models.user

data class UserList(
    val id: Int,
    val labelTop: String,
    val labelBottom: String,
    val active: Boolean,
    val actionsEnabled: Boolean = true
)
