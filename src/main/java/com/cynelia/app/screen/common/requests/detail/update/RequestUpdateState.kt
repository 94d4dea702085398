/*
 * Holds the update screen's request id, empty-list label, history blocs and loading flag.
 */
package com.cynelia.app.screen.common.requests.detail.update

import com.cynelia.app.models.request.detail.RequestDetailBloc

data class RequestUpdateState(
    val id: Int,
    val empty: String,
    val blocs: List<RequestDetailBloc>,
    val loading: Boolean = false,
)
