/*
 * Product items for a residence, the empty-list label and a progress flag.
 */
package com.cynelia.app.screen.common.residences.detail.product

import com.cynelia.app.models.product.list.ProductItem

data class ResidenceProductState(
    val items: List<ProductItem>,
    val empty: String,
    val inProgress: Boolean = false,
)
