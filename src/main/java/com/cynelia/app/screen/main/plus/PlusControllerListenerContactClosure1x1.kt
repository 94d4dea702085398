/*
 * Sends a GotoAccounts event through the controller only when the given form item id equals the
 * controller's contactItemId; any other id does nothing.
 */
package com.cynelia.app.screen.main.plus

import kotlinx.coroutines.CoroutineScope

internal class PlusControllerListenerContactClosure1x1(
    private val formItemId: Int,
    private val controller: PlusController,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if(
            formItemId == controller.contactItemId
        ) {
            controller.sendEvent {
                PlusEvent.GotoAccounts
            }
        }
    }
}
