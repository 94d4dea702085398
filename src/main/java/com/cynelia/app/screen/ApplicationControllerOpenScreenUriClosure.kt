/*
 * Suspending closure that asks the server to unregister the messaging token for the user in a
 * notification URI, passing that user id as text.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.notification.NotificationUri
import com.cynelia.app.useCases.user.UnRegisterFCMToServerUseCase
import kotlinx.coroutines.CoroutineScope

internal class ApplicationControllerOpenScreenUriClosure(
    private val notificationUri: NotificationUri
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        UnRegisterFCMToServerUseCase().invoke(notificationUri.userId.toString())
    }
}
