/*
 * Returns a copy of the controller's current state with the ending dialog cleared, ignoring the
 * state it receives.
 */
package com.cynelia.app.screen.authentification.onBoarding

internal class OnboardingControllerOnInteractionClosure5x1x1(val controller: OnboardingController) : (OnboardingState) -> OnboardingState {
	override fun invoke(it: OnboardingState): OnboardingState {
		return controller.state.value.copy(endingDialog = null)
	}
}
