/*
 * Suspend block that hands updateState a reducer; the reducer copies the state it receives,
 * swapping listItems for the result of the controller's createListBlocs.
 */
package com.cynelia.app.screen.common.dialogs.mail

import kotlinx.coroutines.CoroutineScope

/**
 * Rebuilds the bloc list in one state update.
 */
internal class DialogMailControllerOnInteractionClosure15x2(
    private val controller: DialogMailController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { state ->
            state.copy(
                listItems = controller.createListBlocs()
            )
        }
    }
}
