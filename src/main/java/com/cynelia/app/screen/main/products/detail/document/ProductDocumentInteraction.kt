/*
 * A sealed hierarchy of user actions sent to the controller; OnDownload carries the chosen
 * document.
 */
package com.cynelia.app.screen.main.products.detail.document

import com.cynelia.app.models.product.detail.document.DocumentItem

sealed class ProductDocumentInteraction {
    data class OnDownload(
        val item: DocumentItem
    ) : ProductDocumentInteraction()
}
