/*
 * Groups UserList rows under one label, forming a titled section.
 */
package com.cynelia.app.models.user

data class UserSection(
    val label: String,
    val list: List<UserList>
)
