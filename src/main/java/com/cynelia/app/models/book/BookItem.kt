/*
 * Holds one book entry's display data as an immutable value: an id with optional banner labels,
 * contact, product and label/value pairs.
 */
package com.cynelia.app.models.book

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.TagData
import com.cynelia.app.models.form.data.ContactData
import com.cynelia.app.models.product.list.ProductItem

/**
 * Every field except id defaults to null, so callers pass only the values they have.
 */
data class BookItem(
    val id: Int,
    val bannerLeftLabel: String? = null,
    val bannerRightLabel: String? = null,
    val user: ContactData? = null,

    val productItem: ProductItem? = null,

    val clientLabel: String? = null,
    val clientValue: String? = null,
    val clientValueColor: ColorSet? = null,

    val contractedLabel: String? = null,
    val contractedValue: String? = null,
    val stepLabel: String? = null,
    val stepValue: TagData? = null
)
