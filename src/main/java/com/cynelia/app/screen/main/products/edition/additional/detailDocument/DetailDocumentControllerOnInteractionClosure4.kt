/*
 * Handles a download request for one document. If the file already exists locally, it is opened.
 * Otherwise its bytes are fetched, saved under a derived file name, and the user is told the
 * result. The controller's downloading set marks items in progress, and refreshBlocs runs after an
 * id is added and after it is removed, so the list can show progress. The interaction passed in
 * must be OnDownload.
 */
package com.cynelia.app.screen.main.products.edition.additional.detailDocument

import com.cynelia.app.Injector
import com.cynelia.app.models.common.toast.ActionGenericType
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.notification.NotificationItem
import com.cynelia.app.screen.common.injectors.DocumentInjector
import kotlinx.coroutines.CoroutineScope

internal class DetailDocumentControllerOnInteractionClosure4(
    private val interaction: DetailDocumentInteraction,
    private val controller: DetailDocumentController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val item = (interaction as DetailDocumentInteraction.OnDownload).item
        // The name derived here is used both for the existence check and for saving, so a saved
        // download is found on the next tap.
        val fileName = DocumentInjector.getDocumentFileName(
            item.id,
            item.name,
            item.extension
        )

        // Already downloaded: open the local copy instead of downloading again
        if (Injector.Platform.toolsManager.externalFileExists(fileName)) {
            Injector.Platform.openManager.openExternFile(fileName)
            return
        }

        // A second tap on an item that is still downloading is ignored.
        if (controller.downloading.contains(item.id)) {
            return
        }

        // Without a URL there is nothing to fetch, so this returns before the item is marked as
        // downloading.
        val path = item.url ?: return

        controller.downloading.add(item.id)
        controller.refreshBlocs()
        val bytes = controller.downloadDocumentUseCase.invoke(path)
        val info = controller.saveDocumentUseCase.invoke(bytes, fileName)

        // ExternalFile shows a notification whose action opens the saved file, Message only shows
        // a toast, and any other result shows nothing.
        when (info) {
            is NotificationItem.ExternalFile -> {
                controller.displayActionUseCase.invoke(
                    message = info.message,
                    action = info.action,
                    type = ActionGenericType.Document(info.fileName),
                    interaction = controller.interactionAction(info.fileName)
                )
            }
            is NotificationItem.Message -> {
                controller.displayToastUseCase.invoke(info.message, ToastGenericType.DEFAULT)
            }
            else -> { }
        }
        controller.downloading.remove(item.id)
        controller.refreshBlocs()
    }

}
