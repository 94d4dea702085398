/*
 * Turns a chosen form item id into at most one event sent through the controller. The object is
 * itself a suspend function of a CoroutineScope, so a caller can launch or invoke it directly. The
 * id is compared with item ids read from the controller, and each matching id passes its own fixed
 * object to sendEvent.
 */
package com.cynelia.app.screen.main.plus

import kotlinx.coroutines.CoroutineScope

internal class PlusControllerListenerInformationSendClosure1x1(
    private val formItemId : Int,
    private val controller : PlusController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope : CoroutineScope) {
        // Brings the item ids and sendEvent into scope from controller.
        with(controller) {
            // Branches are checked top to bottom and the first match wins; with no else branch, an
            // id matching none of them sends nothing.
            when {
                formItemId == bookmarkItemId -> sendEvent(PlusControllerListenerInformationSendClosure1x1x1)

                formItemId == calendarItemId -> sendEvent(PlusControllerListenerInformationSendClosure1x1x2)

                formItemId == leadItemId -> sendEvent(PlusControllerListenerInformationSendClosure1x1x3)

                formItemId == requestItemId -> sendEvent(PlusControllerListenerInformationSendClosure1x1x4)

                formItemId == agencyItemId -> sendEvent(PlusControllerListenerInformationSendClosure1x1x5)

                formItemId == userItemId -> sendEvent(PlusControllerListenerInformationSendClosure1x1x6)

                formItemId == residenceItemId -> sendEvent(PlusControllerListenerInformationSendClosure1x1x7)

                formItemId == registerTransactionItemId -> sendEvent(PlusControllerListenerInformationSendClosure1x1x8)

                formItemId == registerManagementItemId -> sendEvent(PlusControllerListenerInformationSendClosure1x1x9)

                // Notification and language items send no event
                formItemId == notificationItemId -> {
                }

                formItemId == languageItemId -> {
                }

                formItemId == appearanceItemId -> sendEvent(PlusControllerListenerInformationSendClosure1x1x10)
            }
        }
    }
}
