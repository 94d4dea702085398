package com.cynelia.app.screen.common.dialogs.mail

import kotlinx.coroutines.CoroutineScope

// Coroutine body that sends the WhatsApp follow-up event through the controller.
internal class DialogMailControllerSendWhatsAppContentClosure4(
    private val controller: DialogMailController
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope parameter is unused here, and the body only forwards one fixed event object to the
     * controller.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        controller.sendEvent(DialogMailControllerSendWhatsAppContentClosure4x1)
    }
}
