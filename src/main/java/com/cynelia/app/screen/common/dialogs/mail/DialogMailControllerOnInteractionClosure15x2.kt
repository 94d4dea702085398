package com.cynelia.app.screen.common.dialogs.mail

import kotlinx.coroutines.CoroutineScope

/**
 * Rebuilds the bloc list and clears listUpdateKey in one state update, so no observer sees new
 * blocs with a stale key.
 */
internal class DialogMailControllerOnInteractionClosure15x2(
    private val controller: DialogMailController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { state ->
            state.copy(
                listBlocs = controller.createListBlocs(),
                listUpdateKey = null
            )
        }
    }
}
