/*
 * Navigation targets for onboarding: the welcome screen, or login with a given open type.
 */
package com.cynelia.app.screen.authentification.onBoarding

import com.cynelia.app.models.authentification.LoginOpenType

sealed class OnboardingEvent {
    data object NavigateToWelcome : OnboardingEvent()
    data class NavigateToLogin(val type: LoginOpenType) : OnboardingEvent()
}
