/*
 * User actions on the onboarding screen: moving to a page by index, continue, skip, back, and the
 * end of the loading animation.
 */
package com.cynelia.app.screen.authentification.onBoarding

sealed class OnboardingInteraction {
    data class OnPageChange(val page: Int) : OnboardingInteraction()
    data object ContinueBtn : OnboardingInteraction()
    data object Skip : OnboardingInteraction()
    data object Back : OnboardingInteraction()
    data object EndLoadAnimation : OnboardingInteraction()
}
