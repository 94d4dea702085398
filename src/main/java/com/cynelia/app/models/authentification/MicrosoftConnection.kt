/*
 * Connection outcome: user and token on success, or an error message.
 */
package com.cynelia.app.models.authentification

sealed class MicrosoftConnection {
    data class Success(val user: String, val token: String): MicrosoftConnection()
    data class Error(val error: String): MicrosoftConnection()
}
