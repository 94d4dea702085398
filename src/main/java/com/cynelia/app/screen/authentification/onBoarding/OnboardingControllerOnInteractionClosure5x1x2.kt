/*
 * Always produces a navigation event to the login screen with the DEFAULT open type.
 */
package com.cynelia.app.screen.authentification.onBoarding

import com.cynelia.app.models.authentification.LoginOpenType

internal object OnboardingControllerOnInteractionClosure5x1x2 : () -> OnboardingEvent {
	override fun invoke(): OnboardingEvent = OnboardingEvent.NavigateToLogin(LoginOpenType.DEFAULT)
}
