/*
 * One-off navigation commands the controller emits: login carries a LoginOpenType, and onboarding
 * carries no data.
 */
package com.cynelia.app.screen.authentification.welcome

import com.cynelia.app.models.authentification.LoginOpenType

sealed class WelcomeEvent {
    data class NavigateToLogin(val type : LoginOpenType) : WelcomeEvent()
    data object NavigateToOnBoarding : WelcomeEvent()
}
