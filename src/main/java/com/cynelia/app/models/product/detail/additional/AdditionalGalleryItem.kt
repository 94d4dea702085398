/*
 * Models a gallery entry as either a document or a transfer, each with an id.
 */
package com.cynelia.app.models.product.detail.additional

import com.cynelia.app.models.general.DocumentStatusType

sealed class AdditionalGalleryItem {
    abstract val id: Int

    /**
     * Its status is the one var here, so it can change in place.
     */
    data class AdditionalGalleryItemDocument(
        override val id: Int,
        val name: String,
        val size: String? = null,
        val extension: String? = null,
        val url: String? = null,
        var status: DocumentStatusType
    ) : AdditionalGalleryItem()

    data class AdditionalGalleryItemTransfer(
        override val id: Int,
        val name: String,
        val logo: String? = null
    ) : AdditionalGalleryItem()
}
