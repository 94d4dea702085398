package com.cynelia.app.screen.main.products.detail

import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.product.detail.ProductDetailTabItem

/**
 * Product detail screen state: the open action sheet (null when closed), the selected tab, the tab
 * list and the loading flag.
 */
data class ProductDetailState(
    val sheetAction: SheetData? = null,
    val tabItem: ProductDetailTabItem,
    val listTabItem: List<ProductDetailTabItem>,
    val isLoading: Boolean = false,
)
