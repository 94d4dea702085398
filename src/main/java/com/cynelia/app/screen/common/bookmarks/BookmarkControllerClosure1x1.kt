/*
 * Wraps a BookmarkController as a suspend function object that hands a whole product list to its
 * onProductBookmarked.
 */
package com.cynelia.app.screen.common.bookmarks

import com.cynelia.app.db.DbProduct

class BookmarkControllerClosure1x1(private val controller: BookmarkController) : suspend (List<DbProduct>) -> Unit {
    override suspend operator fun invoke(list: List<DbProduct>) =
        controller.onProductBookmarked(list)
}
