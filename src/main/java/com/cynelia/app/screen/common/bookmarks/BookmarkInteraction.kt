/*
 * User actions on the bookmark screen; GotoDetails, TrashBookmark and ToggleCart carry the
 * ProductItem they act on, while DeleteAll, Back and Send carry no data.
 */
package com.cynelia.app.screen.common.bookmarks

import com.cynelia.app.models.product.list.ProductItem

sealed class BookmarkInteraction {
	data class GotoDetails(val bloc: ProductItem): BookmarkInteraction()
	data class TrashBookmark(val bloc: ProductItem): BookmarkInteraction()
	data class ToggleCart(val bloc: ProductItem): BookmarkInteraction()
	data object DeleteAll: BookmarkInteraction()
	data object Back: BookmarkInteraction()
	data object Send: BookmarkInteraction()
}
