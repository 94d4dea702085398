/*
 * Holds the products screen's display state as one immutable value: label texts, the loaded
 * product items with their pagination data, and the current filter, card-size, sheet and sort
 * choices.
 */
package com.cynelia.app.screen.main.products

import com.cynelia.app.models.common.pagination.PaginationData
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.models.general.bottomAction.ProductSort
import com.cynelia.app.models.product.list.ProductItem
import com.cynelia.app.models.product.list.ProductOpenType

/**
 * Only the texts, items and pagination must be supplied; every other field defaults to not
 * loading, zero filters, large cards, no sheet or sort block, sorted by update date descending.
 */
data class ProductsState(
    val title: String,
    val counter: String,
    val searchPlaceHolder: String,
    val empty: String,
    val sortLabel: String,

    val items: List<ProductItem>,
    val loadInProgress: Boolean = false,
    val isProductSpecific: Boolean = false,

    ///Pagination
    val pagination: PaginationData,
    val showFilters: ProductOpenType? = null,
    val nbFilters: Int = 0,
    val displaySmallCard: Boolean = false,
    val sheet: SheetData? = null,
    val blocSort: BottomActionBloc<ProductSort>? = null,

    val displaySort: ProductSort = ProductSort.DATE_UPDATE,
    val sortOrder: BottomSortType = BottomSortType.DESCENDING,
)
