/*
 * Product cards to show, plus the text shown when there are none.
 */
package com.cynelia.app.screen.common.leads.detail.product

import com.cynelia.app.models.product.list.ProductItem

data class LeadProductState(val blocs: List<ProductItem>, val empty: String)
