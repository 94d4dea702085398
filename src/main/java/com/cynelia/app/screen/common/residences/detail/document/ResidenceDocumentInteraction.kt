/*
 * User actions sent to ResidenceDocumentController; OnDownload carries the tapped document item.
 */
package com.cynelia.app.screen.common.residences.detail.document

import com.cynelia.app.models.product.detail.document.DocumentItem

sealed class ResidenceDocumentInteraction {
    data class OnDownload(val item: DocumentItem) : ResidenceDocumentInteraction()
}
