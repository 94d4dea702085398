/*
 * Serializable error payload where both fields are optional, and errorDescription maps to the key
 * error_description.
 */
package com.cynelia.app.datas.model.db.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthenticationError (
    val error: String? = null,
    @SerialName("error_description")
    val errorDescription: String? = null
)
