/*
 * Shows a product's documents as a list of items and handles download requests for them.
 * onProductUpdated stores the product and triggers a refresh, and each refresh launches a
 * coroutine that rebuilds the items from the product and the shared downloading id list, then
 * copies them into state. A download request opens an already saved file, ignores an item whose
 * download is in progress, or downloads and saves the file and then shows an action or a toast.
 * The id is added to downloading before the download and removed after the notification, with a
 * refresh at each step so item status follows it.
 */
package com.cynelia.app.screen.main.products.detail.document

import com.cynelia.app.extensions.removeExtension
import com.cynelia.app.screen.common.injectors.DocumentInjector
import com.cynelia.app.uiDispatcher
import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.models.common.toast.ActionGeneric
import com.cynelia.app.models.common.toast.ActionGenericType
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.notification.NotificationItem
import com.cynelia.app.models.product.detail.document.DocumentItem
import com.cynelia.app.screen.main.products.detail.ProductDetailController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayActionUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.document.DownloadDocumentUseCase
import com.cynelia.app.useCases.document.SaveDocumentUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProductDocumentController(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val downloadDocumentUseCase: DownloadDocumentUseCase,
    private val saveDocumentUseCase: SaveDocumentUseCase,
    private val displayToastUseCase: DisplayToastUseCase,
    private val displayActionUseCase: DisplayActionUseCase
) : Controller<ProductDocumentState, Unit, ProductDocumentInteraction>(scope), ProductDetailController.ProductDetailInterface {

    /**
     * Builds every use case with its no-argument constructor; the primary constructor accepts them
     * as parameters instead.
     */
    constructor(scope: CoroutineScope) : this(scope, GetDictionaryLabelUseCase(), DownloadDocumentUseCase(), SaveDocumentUseCase(), DisplayToastUseCase(), DisplayActionUseCase())

    // region STATE
    override suspend fun computeInitialState(
    ): ProductDocumentState = ProductDocumentState(
        empty = getDictionaryLabelUseCase(Dictionary.Labels.no_results_found)
    )
    // endregion

    // region INTERACTION
    override fun onInteraction(
        interaction: ProductDocumentInteraction
    ) {
        when(val safeInteraction = interaction) {
            is ProductDocumentInteraction.OnDownload -> scope.launch(uiDispatcher) {
                // The same fileName drives the existence check, the save and the open action, so a
                // saved file is found and opened under the name it was written with.
                val fileName = DocumentInjector.getDocumentFileName(safeInteraction.item.id, safeInteraction.item.name, safeInteraction.item.extension)
                when {
                    // Branch order matters: an existing file is opened even if its id is still in
                    // downloading, and only otherwise is a repeated request for an in-progress id
                    // dropped.
                    Injector.Platform.toolsManager.externalFileExists(fileName) -> Injector.Platform.openManager.openExternFile(fileName)
                    downloading.contains(safeInteraction.item.id) -> return@launch
                    else -> safeInteraction.item.url?.let {
                        // Adding the id before refreshing lets getStatus mark this item as
                        // downloading while the download runs; a null url skips all of this.
                        downloading.add(safeInteraction.item.id)
                        refreshBlocs()
                        val downloadResult = downloadDocumentUseCase(it)
                        // The save result decides the feedback: ExternalFile gets an action that
                        // can open the file, Message gets a plain toast.
                        val saveResult = saveDocumentUseCase(downloadResult, fileName)
                        when(saveResult) {
                            is NotificationItem.ExternalFile -> displayActionUseCase(
                                message = saveResult.message,
                                action = saveResult.action,
                                type = ActionGenericType.Document(saveResult.fileName),
                                interaction = interactionAction(saveResult.fileName)
                            )
                            is NotificationItem.Message -> displayToastUseCase(
                                message = saveResult.message,
                                type = ToastGenericType.DEFAULT
                            )
                        }
                        // The id leaves downloading only after the notification is shown, and the
                        // second refresh updates the item's status.
                        downloading.remove(safeInteraction.item.id)
                        refreshBlocs()
                    }
                }
            }
        }
    }
    // endregion

    // region REFRESH
    private lateinit var product: Product
    /**
     * createListBlocs reads the lateinit product, so this must run before any refresh; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    override fun onProductUpdated(
        productUpdated: Product
    ) {
        product = productUpdated
        refreshBlocs()
    }

    /**
     * Ids of documents with a download in progress, read by getStatus during each list rebuild.
     */
    private var downloading = mutableListOf<Int>()

    /**
     * name and displayedName come from different helpers: one goes through DocumentInjector, the
     * other strips the extension from name.toString().
     */
    private fun createListBlocs(
    ): List<DocumentItem> = product.documents.map { DocumentItem(
        id = it.id,
        name = DocumentInjector.getNameWithoutExtension(it.name),
        displayedName = it.name.toString().removeExtension(),
        size = DocumentInjector.getSize(it.size),
        url = it.url,
        extension = DocumentInjector.getExtension(it.name),
        status = DocumentInjector.getStatus(it, downloading)
    ) }
    // endregion

    // region INTERACTION
    private fun interactionAction(
        fileName: String
    ) = object : ActionGeneric.ActionGenericListener {
        // Clicking the action opens the saved file by the same name used when saving.
        override fun onClick() = Injector.Platform.openManager.openExternFile(fileName)
    }
    // endregion

    // region REFRESH LISTENER
    private fun refreshBlocs(
    ) {
        // The list is built when the coroutine runs, so it uses the product and downloading values
        // at that moment, not at call time.
        scope.launch {
            val listNote = createListBlocs()
            updateState { state -> state.copy(
                listBlocs = listNote
            ) }
        }
    }
    // endregion
}
