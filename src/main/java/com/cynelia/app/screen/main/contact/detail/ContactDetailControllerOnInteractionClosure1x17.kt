/*
 * Builds a VCF file for the controller's contact through the platform files manager, then reports
 * the file's path in an event.
 */
package com.cynelia.app.screen.main.contact.detail

import com.cynelia.app.Injector
import com.cynelia.app.uiDispatcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class ContactDetailControllerOnInteractionClosure1x17(
    private val controller: ContactDetailController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val filesManager = Injector.Platform.filesManager
        val path = filesManager.buildVcfFile("", controller.contact)
        // The file is built on the caller's context first. Only the sending of the OpenVCF event
        // switches onto uiDispatcher.
        withContext(uiDispatcher) {
            controller.sendEvent { ContactDetailEvent.OpenVCF(path) }
        }
    }
}
