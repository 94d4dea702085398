/*
 * Closed set of card layouts for search results: normal, small, and small horizontal.
 */
package com.cynelia.app.android.models.search

sealed class SearchType {
    data object NormalCard: SearchType()
    data object SmallCard: SearchType()
    data object SmallCardHorizontal: SearchType()
}
