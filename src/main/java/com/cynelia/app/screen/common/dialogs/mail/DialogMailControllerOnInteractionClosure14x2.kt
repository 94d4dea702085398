package com.cynelia.app.screen.common.dialogs.mail

import kotlinx.coroutines.CoroutineScope

internal class DialogMailControllerOnInteractionClosure14x2(
    private val controller: DialogMailController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Rebuilds blocs and clears error, but leaves isSending as it was.
        controller.updateState { state ->
            state.copy(blocs = controller.createListBlocs(), error = null)
        }
    }
}
