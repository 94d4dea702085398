/*
 * User actions on the requests list: refreshing, reaching the top or bottom, navigating,
 * searching, sorting, filtering, and dismissing the sort and filter choices.
 */
package com.cynelia.app.screen.common.requests

import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.models.general.bottomAction.RequestSort
import com.cynelia.app.models.request.RequestListItem

sealed class RequestsInteraction {
    data object Refresh : RequestsInteraction()
    data object OnTopReached : RequestsInteraction()
    data object OnBottomReached : RequestsInteraction()
    data object GotoBack : RequestsInteraction()
    data object GotoAdd : RequestsInteraction()
    /**
     * Carries the whole list item, whereas RequestsEvent.GotoDetails carries only an id.
     */
    data class GotoDetails(val bloc: RequestListItem) : RequestsInteraction()
    data object ScrollToTop : RequestsInteraction()

    data class OnSearchText(val text: String) : RequestsInteraction()

    /**
     * Unlike SortList, which carries no data, this carries the chosen RequestSort together with a
     * BottomSortType.
     */
    data class Sort(val requestSort: RequestSort, val sortType: BottomSortType) : RequestsInteraction()

    data object SortList : RequestsInteraction()
    data object DisplayFilters : RequestsInteraction()

    data object OnRequestSortDismissed : RequestsInteraction()
    data object OnRequestFilterDismissed : RequestsInteraction()
}
