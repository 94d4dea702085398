/*
 * Coroutine block that swaps the state's listItems for a fresh list from createListBlocs, built
 * inside the updateState lambda, with all other fields carried over by copy.
 */
package com.cynelia.app.screen.common.dialogs.mail

import kotlinx.coroutines.CoroutineScope

internal class DialogMailControllerOnInteractionClosure14x2(
    private val controller: DialogMailController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Rebuilds blocs and leaves loading as it was.
        controller.updateState { state ->
            state.copy(listItems = controller.createListBlocs())
        }
    }
}
