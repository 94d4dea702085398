/*
 * Actions LoginController.onInteraction handles; OnStayConnectedChange carries no value because
 * the controller flips the stored flag, and OnMicrosoftConnectionReceived brings back the outcome
 * of the OnMicrosoft view.
 */
package com.cynelia.app.screen.authentification.login

import com.cynelia.app.models.authentification.MicrosoftConnection

sealed class LoginInteraction {
    data class OnUsernameChange(val username: String) : LoginInteraction()
    data class OnPasswordChange(val password: String) : LoginInteraction()
    data object OnStayConnectedChange : LoginInteraction()
    data object OnConnect : LoginInteraction()
    data object OnMicrosoft : LoginInteraction()
    data class OnMicrosoftConnectionReceived(val connection: MicrosoftConnection) : LoginInteraction()
    data object OnBack : LoginInteraction()
}
