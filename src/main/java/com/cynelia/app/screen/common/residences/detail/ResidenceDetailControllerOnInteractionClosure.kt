/*
 * Implements a suspend function value that dispatches one interaction to the controller. Back
 * starts a new coroutine in the controller's own scope on uiDispatcher, and each tab interaction
 * passes its own state update to controller.updateState.
 */
package com.cynelia.app.screen.common.residences.detail

import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Routes a screen interaction either to back navigation or to a tab selection.
internal class ResidenceDetailControllerOnInteractionClosure(
    private val interaction: ResidenceDetailInteraction,
    private val controller: ResidenceDetailController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The subject is a sealed type, so adding a new interaction subtype won't compile until a
        // branch is added here.
        when (interaction) {
            // This launches in controller.scope rather than the coroutineScope passed in, so
            // invoke returns at once and the back handling runs apart from the caller's scope.
            ResidenceDetailInteraction.Back -> controller.scope.launch(
                uiDispatcher,
                block = ResidenceDetailControllerOnInteractionClosure1x1(controller),
            )
            ResidenceDetailInteraction.OnTabInformation -> controller.updateState(ResidenceDetailControllerOnInteractionClosure1x2)
            ResidenceDetailInteraction.OnTabContact -> controller.updateState(ResidenceDetailControllerOnInteractionClosure1x3)
            ResidenceDetailInteraction.OnTabProduct -> controller.updateState(ResidenceDetailControllerOnInteractionClosure1x4)
            ResidenceDetailInteraction.OnTabResidence -> controller.updateState(ResidenceDetailControllerOnInteractionClosure1x5)
            ResidenceDetailInteraction.OnTabDocument -> controller.updateState(ResidenceDetailControllerOnInteractionClosure1x6)
            ResidenceDetailInteraction.OnTabHistoric -> controller.updateState(ResidenceDetailControllerOnInteractionClosure1x7)
        }
    }
}
