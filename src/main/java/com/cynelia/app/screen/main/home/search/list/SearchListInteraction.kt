/*
 * Actions a search tab reports; only clicks and reaching the bottom edge trigger any work.
 */
package com.cynelia.app.screen.main.home.search.list

import com.cynelia.app.models.home.search.SearchItem

sealed class SearchListInteraction {
    data object OnTopReached : SearchListInteraction()
    data object OnBottomReached : SearchListInteraction()
    data class OnClickItem(val item: SearchItem) : SearchListInteraction()
}
