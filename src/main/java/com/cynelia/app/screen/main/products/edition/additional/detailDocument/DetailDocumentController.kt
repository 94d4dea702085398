/*
 * Drives a product's document screen: it loads the product once, keeps an editable copy of its
 * documents plus a list of documents marked for removal, and turns both into DocumentItem rows for
 * the state. Every interaction goes through onInteraction, which launches work on the UI
 * dispatcher to send an event or update state. Checking rows fills the removal list. ConfirmRemove
 * deletes each marked document, saves the product with the documents that remain, and reports
 * failures with a toast.
 */
package com.cynelia.app.screen.main.products.edition.additional.detailDocument

import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.model.db.common.Document
import com.cynelia.app.extensions.removeExtension
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.product.detail.document.DocumentItem
import com.cynelia.app.screen.common.injectors.DocumentInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayActionUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.document.DeleteDocumentUseCase
import com.cynelia.app.useCases.document.DownloadDocumentUseCase
import com.cynelia.app.useCases.document.SaveDocumentUseCase
import com.cynelia.app.useCases.product.GetProductByIdUseCase
import com.cynelia.app.useCases.product.SaveProductUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * When editable is true, the state carries a delete label and download requests are ignored;
 * otherwise the delete label is null.
 */
class DetailDocumentController(
    scope: CoroutineScope,
    productId: Int,
    private val editable: Boolean,
    private val getProductByIdUseCase: GetProductByIdUseCase,
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    internal val downloadDocumentUseCase: DownloadDocumentUseCase,
    internal val saveDocumentUseCase: SaveDocumentUseCase,
    private val deleteDocumentUseCase: DeleteDocumentUseCase,
    internal val displayToastUseCase: DisplayToastUseCase,
    internal val displayActionUseCase: DisplayActionUseCase
) : Controller<DetailDocumentState, DetailDocumentEvent, DetailDocumentInteraction>(scope) {

    /**
     * Builds a new instance of every use case; the primary constructor accepts a substitute for
     * each one.
     */
    constructor(scope: CoroutineScope, productId: Int, editable: Boolean = false) : this(
        scope,
        productId,
        editable,
        GetProductByIdUseCase(),
        GetDictionaryLabelUseCase(),
        DownloadDocumentUseCase(),
        SaveDocumentUseCase(),
        DeleteDocumentUseCase(),
        DisplayToastUseCase(),
        DisplayActionUseCase()
    )

    /**
     * Loaded once at construction and reassigned only after a removal, so that the saved product
     * holds the surviving documents.
     */
    internal var product = getProductByIdUseCase.invoke(productId)
    /**
     * A separate mutable copy, so removals change product.documents only when the product is
     * copied during ConfirmRemove.
     */
    internal val listDocuments = product.documents.toMutableList()
    /**
     * Membership here decides both hasUpdate and the checked flag of each row.
     */
    private val listDocumentsToRemove = mutableListOf<Document>()

    /**
     * Passed to DocumentInjector.getStatus when each row is built.
     */
    internal var downloading = mutableListOf<Int>()

    override suspend fun computeInitialState(): DetailDocumentState {
        // The count label is the list size as text; three documents give "3".
        return DetailDocumentState(
            product.id,
            getDictionaryLabelUseCase.invoke(Dictionary.Labels.documents),
            listDocuments.size.toString(),
            if (editable) getDictionaryLabelUseCase.invoke(Dictionary.Labels.delete) else null,
            listBlocs = createListBlocs()
        )
    }

    override fun onInteraction(interaction: DetailDocumentInteraction) {
        when (interaction) {
            is DetailDocumentInteraction.OnDownload -> {
                // In editable mode a download request returns without launching anything.
                if (editable) return
                scope.launch(uiDispatcher, block = DetailDocumentControllerOnInteractionClosure4(interaction, this))
            }
            DetailDocumentInteraction.GoBack -> {
                scope.launch(uiDispatcher) {
                    sendEvent(DetailDocumentControllerOnInteractionClosure1x1)
                }
            }
            is DetailDocumentInteraction.OnDelete -> {
                scope.launch(uiDispatcher) {
                    updateState(DetailDocumentControllerOnInteractionClosure2x1(this@DetailDocumentController))
                }
            }
            is DetailDocumentInteraction.OnCheckedItem -> {
                // first throws NoSuchElementException if the id is not in listDocuments.
                val modelDocument = listDocuments.first { it.id == interaction.id }
                if (interaction.checked) {
                    listDocumentsToRemove.add(modelDocument)
                } else {
                    listDocumentsToRemove.remove(modelDocument)
                }
                scope.launch(uiDispatcher) {
                    updateState(DetailDocumentControllerOnInteractionClosure3x1(this@DetailDocumentController))
                }
            }
            is DetailDocumentInteraction.ConfirmRemove -> {
                // With nothing marked, a confirmation does nothing.
                if (!hasUpdate()) return
                scope.launch(uiDispatcher) {
                    updateState(DetailDocumentControllerOnInteractionClosure5x1)

                    var errors = 0
                    // iterate over a snapshot, deleted documents are removed from the list
                    listDocumentsToRemove.toList().forEach { modelDocument ->
                        val answer = deleteDocumentUseCase.invoke(modelDocument.id)
                        // A non-null answer counts as a failure, and the document stays both
                        // listed and marked. For example, with three marked and one failing,
                        // errors is 1, two documents leave both lists, and one row stays checked.
                        if (answer != null) errors += 1
                        else {
                            listDocumentsToRemove.remove(modelDocument)
                            listDocuments.remove(modelDocument)
                        }
                    }

                    // The product is rebuilt from the survivors, so a failed deletion is still
                    // saved as present.
                    product = product.copy(documents = listDocuments.toList())

                    SaveProductUseCase().invoke(product)

                    // Built even when errors is 0; each "%s" in the label becomes the failure
                    // count.
                    val message = getDictionaryLabelUseCase.invoke(Dictionary.Labels.documents_couldnt_be_deleted_format)
                        .replace("%s", errors.toString())

                    updateState(DetailDocumentControllerOnInteractionClosure5x3(this@DetailDocumentController))

                    // The toast appears only when at least one deletion failed.
                    if (errors > 0) {
                        // display toast
                        displayToastUseCase.invoke(message, ToastGenericType.ERROR)
                    }
                }
            }
            DetailDocumentInteraction.ConfirmRemoveDismiss -> {
                scope.launch(uiDispatcher) {
                    updateState(DetailDocumentControllerOnInteractionClosure6x1)
                }
            }
            else -> {}
        }
    }

    internal fun interactionAction(fileName: String): DetailDocumentControllerInteractionActionClosure {
        return DetailDocumentControllerInteractionActionClosure(fileName)
    }

    /**
     * True while at least one document is marked for removal.
     */
    internal fun hasUpdate(): Boolean {
        return listDocumentsToRemove.isNotEmpty()
    }

    internal fun refreshBlocs() {
        // Launches in the scope's own context rather than on uiDispatcher.
        scope.launch {
            val list = createListBlocs()
            updateState(DetailDocumentControllerRefreshBlocsClosure1x1(list))
        }
    }

    /**
     * Builds one row per document, in listDocuments order. The name appears twice: once through
     * DocumentInjector and once through removeExtension on its string form.
     */
    internal fun createListBlocs(): List<DocumentItem> {
        return listDocuments.map {
            DocumentItem(
                it.id,
                DocumentInjector.getNameWithoutExtension(it.name),
                it.name.toString().removeExtension(),
                DocumentInjector.getSize(it.size),
                it.url,
                DocumentInjector.getExtension(it.name),
                listDocumentsToRemove.contains(it),
                DocumentInjector.getStatus(it, downloading)
            )
        }
    }
}
