/*
 * Pairs an index in a bloc's list with the ProductEditionItem there.
 */
package com.cynelia.app.android.adapter

import com.cynelia.app.models.product.detail.edition.ProductEditionItem

data class ProductEditionCriteria(val index: Int, val item: ProductEditionItem)
