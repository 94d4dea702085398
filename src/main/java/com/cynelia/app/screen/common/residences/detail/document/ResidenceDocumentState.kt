/*
 * Document screen state: items, empty-list label, and an inProgress flag defaulting to false.
 */
package com.cynelia.app.screen.common.residences.detail.document

import com.cynelia.app.models.product.detail.document.DocumentItem

data class ResidenceDocumentState(
    val items: List<DocumentItem>,
    val empty: String,
    val inProgress: Boolean = false
) {
}
