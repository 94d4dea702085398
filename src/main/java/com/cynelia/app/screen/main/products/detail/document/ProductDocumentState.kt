/*
 * Screen state: the no-results label and the current document items.
 */
package com.cynelia.app.screen.main.products.detail.document

import com.cynelia.app.models.product.detail.document.DocumentItem

data class ProductDocumentState(
    val empty: String = "",
    val listBlocs: List<DocumentItem> = listOf()
)
