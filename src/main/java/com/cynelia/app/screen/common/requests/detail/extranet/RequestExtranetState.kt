/*
 * Extranet-log screen state: request id, no-logs label, loading flag and display blocs.
 */
package com.cynelia.app.screen.common.requests.detail.extranet

import com.cynelia.app.models.request.detail.RequestDetailBloc

data class RequestExtranetState(
    val id: Int,
    val empty: String,
    val loading: Boolean = false,
    val blocs: List<RequestDetailBloc>,
)
