/*
 * Wraps a single User in a serializable DtoApi response body.
 */
package com.cynelia.app.datas.model.dto.user

import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoUser(
    val user: User,
) : DtoApi()
