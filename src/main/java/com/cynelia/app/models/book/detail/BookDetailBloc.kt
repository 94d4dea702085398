/*
 * Groups book detail items under an optional label, not closed by default and with left-right
 * margins on unless disabled.
 */
package com.cynelia.app.models.book.detail

data class BookDetailBloc(
    val id: Int,
    val label: String? = null,
    val isClosed: Boolean = false,
    val addMarginLeftRight: Boolean = true,
    val items: List<BookDetailItem>
)
