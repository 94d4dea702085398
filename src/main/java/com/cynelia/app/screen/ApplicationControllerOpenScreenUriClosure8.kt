/*
 * Suspending closure over a notification URI and the controller that, when invoked, sends a
 * residence navigation event picked by the URI's id.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.notification.NotificationUri
import com.cynelia.app.models.residence.ResidenceOpenType
import kotlinx.coroutines.CoroutineScope

internal class ApplicationControllerOpenScreenUriClosure8(
    private val notificationUri: NotificationUri,
    private val controller: ApplicationController,
) : suspend (CoroutineScope) -> Unit {

    /** Without an id the residence list is opened, otherwise the residence detail. */
    override suspend fun invoke(scope: CoroutineScope) {
        when (notificationUri.id) {
            null -> {
                // With no id there is no residence to select, so the list opens with the DEFAULT
                // open type.
                controller.sendEvent { ApplicationEvent.OpenResidenceList(ResidenceOpenType.DEFAULT) }
            }
            else -> {
                controller.sendEvent { ApplicationEvent.OpenResidenceDetail(notificationUri.id) }
            }
        }
    }
}
