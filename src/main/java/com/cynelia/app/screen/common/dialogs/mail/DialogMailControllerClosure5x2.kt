package com.cynelia.app.screen.common.dialogs.mail

import kotlinx.coroutines.CoroutineScope

internal class DialogMailControllerClosure5x2(
    private val controller: DialogMailController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Rebuilds blocs and clears loading in one state copy.
        controller.updateState { state ->
            state.copy(listItems = controller.createListBlocs(), loading = false)
        }
    }
}
