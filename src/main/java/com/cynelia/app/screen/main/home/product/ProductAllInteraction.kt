/*
 * Inputs the product screen controller receives: back, the main button, or a selected double-text
 * criteria line with its item.
 */
package com.cynelia.app.screen.main.home.product

import com.cynelia.app.models.product.search.CriteriaItem

sealed class ProductAllInteraction {
    data object Back : ProductAllInteraction()
    data object ButtonAction : ProductAllInteraction()
    data class SelectLine(val item: CriteriaItem.CriteriaDoubleText) : ProductAllInteraction()
}
