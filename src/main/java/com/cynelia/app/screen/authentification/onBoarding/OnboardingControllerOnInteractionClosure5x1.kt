/*
 * A suspending closure that first hands the controller a state updater built from it, then sends a
 * fixed event through the controller.
 */
package com.cynelia.app.screen.authentification.onBoarding

import kotlinx.coroutines.CoroutineScope

internal class OnboardingControllerOnInteractionClosure5x1(
    private val controller: OnboardingController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState(OnboardingControllerOnInteractionClosure5x1x1(controller))
        // Sent only after updateState has returned.
        controller.sendEvent(OnboardingControllerOnInteractionClosure5x1x2)
    }
}
