/*
 * An immutable product record that bundles text, features, actions, crossing-button state, map
 * data and a SizeProductSet.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.common.Choice

/**
 * Only id and size are required; text fields default to empty strings, and the optional sections
 * default to null.
 */
data class ProductData(
    val id: Int,
    val title: String = "",
    val ref: String = "",
    val picture: String = "",
    val features: List<Choice> = listOf(),
    val address: String = "",
    val price: String = "",
    val titlePrice: String? = null,
    val saleInProgress: String = "",
    val stars: Int? = null,
    val actions: List<ActionData>? = null,
    val crossing: ProductCrossingButton? = null,
    val map: ProductMap? = null,
    val size: SizeProductSet
)
