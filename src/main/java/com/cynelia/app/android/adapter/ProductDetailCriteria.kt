/*
 * Pairs an index with a ProductBlocItem as one immutable value.
 */
package com.cynelia.app.android.adapter

import com.cynelia.app.models.product.detail.ProductBlocItem

data class ProductDetailCriteria(val index: Int, val item: ProductBlocItem)
