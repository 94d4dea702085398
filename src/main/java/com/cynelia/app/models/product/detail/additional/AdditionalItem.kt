/*
 * Defines the rows a block can show, such as text, spacing, separators, label-value pairs and
 * typed galleries.
 */
package com.cynelia.app.models.product.detail.additional

sealed class AdditionalItem {
    data class AdditionalItemDescription(val text: String) : AdditionalItem()

    /**
     * Space size defaults to 16, and spaces and separators can each switch color.
     */
    data class AdditionalItemSpace(val size: Int = 16, val changeColor: Boolean = false) : AdditionalItem()

    data class AdditionalItemSeparator(val changeColor: Boolean = false) : AdditionalItem()

    data class AdditionalEmptyDescription(val text: String) : AdditionalItem()

    data class AdditionalItemLabelValue(
        val itemHighlight: Boolean = false,
        val label: String,
        val value: String
    ) : AdditionalItem()

    /**
     * The type tag is not checked against the subtypes held in the gallery list.
     */
    data class AdditionalItemGallery(val type: AdditionalGalleryType, val gallery: List<AdditionalGalleryItem>) : AdditionalItem()
}
