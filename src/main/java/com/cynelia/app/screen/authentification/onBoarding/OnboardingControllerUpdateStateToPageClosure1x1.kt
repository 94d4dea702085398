/*
 * A state-transform closure that copies the controller's state, setting its current page index and
 * the button labels read from three shared atomic references.
 */
package com.cynelia.app.screen.authentification.onBoarding

import java.util.concurrent.atomic.AtomicReference

internal class OnboardingControllerUpdateStateToPageClosure1x1(
    private val controller: OnboardingController,
    private val btnPassText: AtomicReference<String?>,
    private val btnContinueText: AtomicReference<String?>,
    private val btnContinueSubstitute: AtomicReference<String?>
) : (OnboardingState) -> OnboardingState {
    // Builds on the controller's current state, not on the passed-in one.
    override fun invoke(state: OnboardingState): OnboardingState {
        return controller.state.value.copy(
            pageIndex = controller.pageIndex,
            btnPassText = btnPassText.get(),
            btnContinueText = btnContinueText.get()!!,
            btnContinueSubstitute = btnContinueSubstitute.get()
        )
    }
}
