/*
 * Six login connection states, of which only Error carries a message.
 */
package com.cynelia.app.models.authentification

/**
 * Because the class is sealed, a when over it needs no else branch.
 */
sealed class LoginConnection {
    data object Idle: LoginConnection()
    data object IdleDisable: LoginConnection()
    data object Restore: LoginConnection()
    data object Loading: LoginConnection()
    data object Success: LoginConnection()
    data class Error(val error: String): LoginConnection()
}
