package com.cynelia.app.screen.main.products.edition

import com.cynelia.app.models.product.detail.edition.ProductEditionTabItem

/**
 * Product edition screen state: the save button label, the tabs offered for this product, the
 * selected one, and whether a save is in flight.
 */
data class ProductEditionState(
    val saveLabel: String,
    val listTabItem: List<ProductEditionTabItem>,
    val selectedTabItem: ProductEditionTabItem? = listTabItem.firstOrNull(),
    val isLoading: Boolean = false,
)
