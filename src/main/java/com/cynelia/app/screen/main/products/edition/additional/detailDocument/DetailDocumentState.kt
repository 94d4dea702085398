/*
 * Holds the immutable state of a document detail screen: labels, counter text, an optional action
 * and its enabled flag, loading, listed document items and an optional removal.
 */
package com.cynelia.app.screen.main.products.edition.additional.detailDocument

import com.cynelia.app.models.product.detail.document.DocumentItem
import com.cynelia.app.models.product.detail.document.DocumentRemove

data class DetailDocumentState(
    val id: Int,
    val screenLabel: String,
    val counter: String,
    val actionLabel: String? = null,
    val actionEnabled: Boolean = false,
    val loading: Boolean = false,
    val listBlocs: List<DocumentItem>,
    val documentRemove: DocumentRemove? = null
)
