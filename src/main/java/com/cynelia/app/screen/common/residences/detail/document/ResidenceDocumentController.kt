/*
 * Drives a residence's document list and its downloads. When a residence update arrives, each of
 * its documents is mapped to a DocumentItem whose status depends on the ids in the shared
 * downloading list. A download request first opens a local copy if one exists and ignores ids
 * already downloading. Otherwise it fetches the bytes from the item's url, saves them under the
 * local name, then shows an action or a toast depending on the notification returned. refreshBlocs
 * runs before and after each download so the item status follows the list, and it reads residence,
 * so onResidenceUpdated must have set it first.
 */
package com.cynelia.app.screen.common.residences.detail.document

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.residence.Residence
import com.cynelia.app.models.common.toast.ActionGeneric
import com.cynelia.app.models.common.toast.ActionGenericType
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.notification.NotificationItem
import com.cynelia.app.models.product.detail.document.DocumentItem
import com.cynelia.app.screen.common.injectors.DocumentInjector
import com.cynelia.app.screen.common.residences.detail.ResidenceDetailController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayActionUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.document.DownloadDocumentUseCase
import com.cynelia.app.useCases.document.SaveDocumentUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResidenceDocumentController(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val downloadDocumentUseCase: DownloadDocumentUseCase,
    private val saveDocumentUseCase: SaveDocumentUseCase,
    private val displayToastUseCase: DisplayToastUseCase,
    private val displayActionUseCase: DisplayActionUseCase
) : Controller<ResidenceDocumentState, Unit, ResidenceDocumentInteraction>(scope),
    ResidenceDetailController.ResidenceDetailInterface {

    /**
     * Builds default use case instances; the primary constructor lets callers supply their own.
     */
    constructor(scope: CoroutineScope) : this(
        scope, GetDictionaryLabelUseCase(), DownloadDocumentUseCase(),
        SaveDocumentUseCase(), DisplayToastUseCase(), DisplayActionUseCase()
    )

    private lateinit var residence: Residence
    /**
     * Ids of documents whose download is running. An id is added before the fetch and removed
     * after feedback is shown, and getDocumentList passes the list to DocumentInjector.getStatus.
     */
    private var downloading = mutableListOf<Int>()

    /**
     * Starts with no items; empty holds the label shown when there are no documents.
     */
    override suspend fun computeInitialState(): ResidenceDocumentState {
        return ResidenceDocumentState(
            items = listOf(),
            empty = getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_documents)
        )
    }

    override fun onInteraction(interaction: ResidenceDocumentInteraction) {
        when (interaction) {
            is ResidenceDocumentInteraction.OnDownload -> {
                scope.launch(uiDispatcher) {
                    // Local file name is "<id>-<name>"; open it directly if already downloaded
                    val name = "${interaction.item.id}-${interaction.item.name}"
                    if (Injector.Platform.toolsManager.externalFileExists(name)) {
                        Injector.Platform.openManager.openExternFile(name)
                        return@launch
                    }
                    // Stops a second request for the same id from starting a parallel download
                    // while the first is still suspended.
                    if (downloading.contains(interaction.item.id)) {
                        return@launch
                    }
                    // Items with a null url are skipped: no state change and no feedback.
                    interaction.item.url?.let { url ->
                        downloading.add(interaction.item.id)
                        // Refreshes before the suspending download so the item already shows its
                        // downloading status.
                        refreshBlocs()
                        val bytesArray: ByteArray? = downloadDocumentUseCase.invoke(url)
                        // The saved file uses the same "<id>-<name>" name, so a later tap finds it
                        // through externalFileExists.
                        val notificationItem = saveDocumentUseCase.invoke(bytesArray, name)
                        // Any other notification type shows nothing, but the id is still removed
                        // below.
                        when (notificationItem) {
                            is NotificationItem.ExternalFile -> {
                                displayActionUseCase(
                                    notificationItem.message, notificationItem.action,
                                    ActionGenericType.Document(notificationItem.fileName),
                                    interactionAction(notificationItem.fileName)
                                )
                            }
                            is NotificationItem.Message -> {
                                displayToastUseCase(
                                    notificationItem.message,
                                    ToastGenericType.DEFAULT
                                )
                            }
                            else -> {}
                        }
                        // Removing the id, then refreshing, returns the item to its
                        // non-downloading status.
                        downloading.remove(interaction.item.id)
                        refreshBlocs()
                    }
                }
            }
        }
    }

    override fun onResidenceUpdated(residenceUpdated: Residence?) {
        // A null update is ignored, and the previous residence and list are kept.
        residenceUpdated ?: return
        residence = residenceUpdated
        refreshBlocs()
    }

    /**
     * Tapping the action opens the saved file by the name it was stored under.
     */
    private fun interactionAction(fileName: String) = object : ActionGeneric.ActionGenericListener {
        override fun onClick() {
            Injector.Platform.openManager.openExternFile(fileName)
        }
    }

    private fun refreshBlocs() {
        // Rebuilds the list on the UI dispatcher and copies in only the items, so empty and
        // inProgress stay as they are.
        scope.launch(uiDispatcher) {
            val items = getDocumentList()
            updateState {
                it.copy(items = items)
            }
        }
    }

    private fun getDocumentList(): List<DocumentItem> {
        // Gives one item per residence document, in the same order.
        return residence.documents.map { document ->
            DocumentItem(
                id = document.id,
                name = document.name.toString(),
                displayedName = DocumentInjector.getNameWithoutExtension(document.name),
                size = DocumentInjector.getSize(document.size),
                url = document.url,
                extension = DocumentInjector.getExtension(document.name),
                status = DocumentInjector.getStatus(document, downloading)
            )
        }
    }

}
