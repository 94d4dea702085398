/*
 * Defines a closed set of item kinds that each hold only values; since the class is sealed, a
 * `when` over HistoricItem can cover every subclass without an else branch.
 */
package com.cynelia.app.models.product.detail.historic

sealed class HistoricItem {
    data class ContentItem(val content: String) : HistoricItem()

    data class SpaceItem(val size: Int = 16) : HistoricItem()

    data class DateItem(val dat: String) : HistoricItem()

    data class TypeMethodItem(val typeLabel: String, val methodLabel: String) : HistoricItem()

    data class ContactItem(
        val contactId: Int,
        val labelTop: String = "",
        val labelBottom: String? = null,
        val actionsEnabled: Boolean = true,
    ) : HistoricItem()

    data class ProductItem(
        val productId: Int,
        val pictureUrl: String,
        val title: String,
        val ref: String,
        val stars: Int,
        val maxStars: Int = 5,
        val status: String,
        val price: String,
    ) : HistoricItem()

    /**
     * The isOpen flag takes part in data-class equality, so an open and a closed copy with
     * otherwise equal fields compare unequal.
     */
    data class ExpandItem(
        val index: Int = 0,
        val labelNumber: String,
        val label: String,
        val picture1: String,
        val picture2: String,
        val counter: Int = 0,
        val isOpen: Boolean = false,
    ) : HistoricItem()

    data class CoAgencyItem(val name: String) : HistoricItem()

    /**
     * This is an object, so every separator is one shared instance with no fields.
     */
    object SeparatorItem : HistoricItem()
}
