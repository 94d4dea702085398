package com.cynelia.app.screen.common.users.detail

import kotlinx.coroutines.CoroutineScope

// Sends the event that navigates back from the user detail screen.
internal class UserDetailControllerOnInteractionClosure1x1(
    private val controller: UserDetailController
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the given scope and only sends the GotoBack event through the controller.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        controller.sendEvent { UserDetailEvent.GotoBack }
    }
}
