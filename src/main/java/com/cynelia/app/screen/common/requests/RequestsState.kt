/*
 * Holds the labels, list items, loading flag, sort choice and order, filter count and pagination
 * of a requests list as one immutable value. Only screenLabel, counter, searchPlaceHolder,
 * requests, empty and pagination lack defaults, so those six must always be given.
 */
package com.cynelia.app.screen.common.requests

import com.cynelia.app.models.common.pagination.PaginationData
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.models.general.bottomAction.RequestSort
import com.cynelia.app.models.request.RequestIconType
import com.cynelia.app.models.request.RequestListItem

/**
 * As a data class, a change is made with copy() and only the changed fields.
 */
data class RequestsState(
    val screenLabel : String,
    val counter: String,
    val searchPlaceHolder: String,
    val requests : List<RequestListItem>,
    val inProgress: Boolean = false,
    val empty: String,

    val headerLabel: String? = null,
    val headerIcon: RequestIconType = RequestIconType.EMPTY,

    val blocSort: BottomActionBloc<RequestSort>? = null,
    val displaySort: RequestSort = RequestSort.DATE_UPDATE,
    val sortOrder: BottomSortType = BottomSortType.DESCENDING,

    val displayFilters: Boolean = false,
    val nbFilters: Int = 0,

    val pagination: PaginationData, // load more
    val searchFilterEnabled: Boolean = true
)
