/*
 * Bundles a books list's display data into one immutable value, replaced through the data class
 * copy().
 */
package com.cynelia.app.screen.common.books

import com.cynelia.app.models.book.BookItem
import com.cynelia.app.models.book.BooksOpenType
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.common.pagination.PaginationData
import com.cynelia.app.models.form.sheet.SheetData

/**
 * Only counter, loadInProgress, showFilters, nbFilters and sheet have defaults; searchValue is
 * nullable yet must still be passed.
 */
data class BooksState(
    val title: String,
    val counter: String? = null,
    val empty: String,
    val books: List<BookItem>,
    val loadInProgress: Boolean = false,
    val pagination: PaginationData,
    val showFilters: BooksOpenType? = null,
    val nbFilters: Int = 0,
    val sheet: SheetData? = null,
    val searchValue: String?,
    val searchPlaceHolder: String,
    val searchParams: EditParams
)
