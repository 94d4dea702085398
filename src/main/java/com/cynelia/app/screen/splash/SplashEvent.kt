/*
 * Lists the navigation targets the splash controller sends; only the login target also carries how
 * the login screen opens.
 */
package com.cynelia.app.screen.splash

import com.cynelia.app.models.authentification.LoginOpenType

sealed class SplashEvent {
    data object NavigateToWelcome : SplashEvent()
    data class NavigateToLogin(val type: LoginOpenType) : SplashEvent()
    data object NavigateToHome : SplashEvent()
}
