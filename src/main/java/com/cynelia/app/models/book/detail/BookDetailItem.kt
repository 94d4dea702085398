/*
 * Defines the row types of a book detail list as a sealed hierarchy, so a `when` over
 * BookDetailItem can be checked for exhaustiveness. Rows are immutable data classes or a data
 * object holding display-ready values. Rows with equal fields compare equal.
 */
package com.cynelia.app.models.book.detail

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.contact.ContactBlocType
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.LabelConfig

sealed class BookDetailItem {

    data class ItemContact(
        val data: InformationData
    )

    /**
     * Product row with its feature choices. `pictureUrl` defaults to null when no picture is
     * given, and `price` is kept as text rather than a number.
     */
    data class ItemProductCrossing(
        val productId: Int,
        val pictureUrl: String? = null,
        val title: String,
        val reference: String,
        val address: String,
        val features: List<Choice>,
        val stepGroup: String,
        val price: String
    ) : BookDetailItem()

    /**
     * Product row that shows a status as text instead of features or an address.
     */
    data class ItemProductReminder(
        val productId: Int,
        val pictureUrl: String? = null,
        val title: String,
        val reference: String,
        val status: String,
        val price: String
    ) : BookDetailItem()

    /**
     * `type` falls back to `ContactBlocType.Empty` when the caller passes none.
     */
    data class ItemInfo(
        val label: String,
        val value: String,
        val type: ContactBlocType = ContactBlocType.Empty
    ) : BookDetailItem()

    data class ItemValue(
        val label: String,
        val value: String
    ) : BookDetailItem()

    data class ItemButton(
        val reminderId: Int,
        val label: String,
    ) : BookDetailItem()

    data class ItemComment(
        val label: String,
        val value: String
    ) : BookDetailItem()

    /**
     * `size` is 16 unless a caller overrides it.
     */
    data class ItemSpace(
        val size: Int = 16
    ) : BookDetailItem()

    /**
     * A data object is a single shared instance whose `toString` prints its name.
     */
    data object ItemSeparator : BookDetailItem()

    /**
     * `value` and `subValue` default to null, and each has its own default `LabelConfig` pairing a
     * font with a label colour.
     */
    data class InformationData(
        val value: String? = null,
        val valueConfig: LabelConfig = LabelConfig(
            FontSet.BODY_L_SEMI_BOLD,
            ColorSet.Label.PRIMARY_DARK
        ),
        val subValue: String? = null,
        val subValueConfig: LabelConfig = LabelConfig(FontSet.TITLE_S, ColorSet.Label.SECONDARY),
        val iconRight: IconConfig? = null,
    ) : BookDetailItem()
}
