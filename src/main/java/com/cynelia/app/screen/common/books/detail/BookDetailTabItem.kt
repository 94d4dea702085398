/*
 * Closed set of detail tabs, where each variant carries only its display label.
 */
package com.cynelia.app.screen.common.books.detail

sealed class BookDetailTabItem {
    abstract val label: String

    data class Information(override val label: String): BookDetailTabItem()
    data class Update(override val label: String): BookDetailTabItem()
}
