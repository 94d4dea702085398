/*
 * Serializable DtoApi response carrying a list of User; an absent users key decodes to an empty
 * list.
 */
package com.cynelia.app.datas.model.dto.user

import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoUsers(
    val users: List<User> = emptyList(),
) : DtoApi()
