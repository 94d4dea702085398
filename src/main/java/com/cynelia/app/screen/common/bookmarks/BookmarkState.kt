/*
 * Immutable bookmark screen state; counter is already a display string, and changes produce new
 * copies.
 */
package com.cynelia.app.screen.common.bookmarks

import com.cynelia.app.models.product.list.ProductItem

data class BookmarkState(
	val infoLabel: String,
	val counter: String,
	val actionLabel: String,
	val actionEnabled: Boolean,
	val sendLabel: String,
	val products: List<ProductItem>
)
