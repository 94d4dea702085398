package com.cynelia.app.datas.model.dto.authentification

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Token answer of /oauth/token and /oauth/microsoft/token.
 * JSON keys: access_token, refresh_token, expires_in (seconds), user_id (a string), client_id,
 * user_culture, user_language.
 */
@Serializable
data class DtoAuthentication(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("refresh_token")
    val refreshToken: String = "",
    @SerialName("expires_in")
    val expires: Long = 0,
    @SerialName("user_id")
    val userId: String = "",
    @SerialName("client_id")
    val clientId: String = "",
    @SerialName("user_culture")
    val userCulture: String = "",
    @SerialName("user_language")
    val userLanguage: String = "",
) : ApiEntity {
    /** The account id is the user id. */
    override val id: Int
        get() = userId.toInt()
}
