/*
 * Lists the product list actions as one sealed set. Toolbar, refresh and scroll actions carry
 * nothing. Search carries the typed text, Card carries the card size, and Detail and the two
 * toggles carry the ProductItem row they came from. Each SortBy variant names the sort field,
 * while its BottomSortType carries the chosen option, so a new sortable field needs a new variant
 * here.
 */
package com.cynelia.app.screen.main.products

import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.models.product.list.ProductItem

/**
 * User actions on the product list.
 */
sealed class ProductsInteraction {
    data object Add : ProductsInteraction()
    data object Back : ProductsInteraction()
    data object Filter : ProductsInteraction()
    data object FilterDismissed : ProductsInteraction()
    data object Map : ProductsInteraction()
    data object Refresh : ProductsInteraction()
    data object ScrollToTop : ProductsInteraction()
    data object OnTopReached : ProductsInteraction()
    data object OnBottomReached : ProductsInteraction()
    data object OpenSort : ProductsInteraction()
    data object OnProductSortDismissed : ProductsInteraction()
    data class Search(val input: String) : ProductsInteraction()
    data class Card(val isSmall: Boolean) : ProductsInteraction()
    data class Detail(val bloc: ProductItem) : ProductsInteraction()
    data class ToggleBookmark(val bloc: ProductItem) : ProductsInteraction()
    data class ToggleCart(val bloc: ProductItem) : ProductsInteraction()
    data class SortByDateCreation(val sortType: BottomSortType) : ProductsInteraction()
    data class SortByDateUpdate(val sortType: BottomSortType) : ProductsInteraction()
    data class SortByPrice(val sortType: BottomSortType) : ProductsInteraction()
    data class SortByRooms(val sortType: BottomSortType) : ProductsInteraction()
    data class SortByBedRooms(val sortType: BottomSortType) : ProductsInteraction()
    data class SortBySurface(val sortType: BottomSortType) : ProductsInteraction()
}
