package com.cynelia.app.screen.authentification.login

import com.cynelia.app.models.authentification.LoginAccount
import com.cynelia.app.models.authentification.LoginCheck
import com.cynelia.app.models.authentification.LoginConnection
import com.cynelia.app.models.header.HeaderData

/**
 * The login screen: a header only when the screen can be left (ADD, PREFILL), the account being
 * signed in again (PREFILL), the field and button labels, the typed credentials and the progress
 * of the sign-in. warning is shown under "stay connected" while displayWarning is true.
 */
data class LoginState(
    val header: HeaderData?,
    val account: LoginAccount?,
    val usernameLabel: String,
    val passwordLabel: String,
    val connectLabel: String,
    val microsoftLabel: String,
    val connection: LoginConnection,
    val stayConnected: LoginCheck,
    val warning: String?,
    val displayWarning: Boolean,
    val username: String = "",
    val password: String = "",
)
