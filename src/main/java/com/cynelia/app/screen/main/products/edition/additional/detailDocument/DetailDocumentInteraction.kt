/*
 * Lists the user actions the document detail screen can send, with one subtype per action.
 */
package com.cynelia.app.screen.main.products.edition.additional.detailDocument

import com.cynelia.app.models.product.detail.document.DocumentItem

sealed class DetailDocumentInteraction {

    /**
     * Carries a document id and that document's new checked value.
     */
    data class OnCheckedItem(val id: Int, val checked: Boolean) : DetailDocumentInteraction()

    /**
     * Carries the whole item, because the download needs its id, name, extension and URL.
     */
    data class OnDownload(val item: DocumentItem) : DetailDocumentInteraction()

    data object OnDelete : DetailDocumentInteraction()

    /**
     * ConfirmRemove and ConfirmRemoveDismiss carry no data and answer the delete prompt.
     */
    data object ConfirmRemove : DetailDocumentInteraction()

    data object ConfirmRemoveDismiss : DetailDocumentInteraction()

    data object GoBack : DetailDocumentInteraction()

}
