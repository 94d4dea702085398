/*
 * Immutable reminder screen state: request id, an empty string field, a loading flag that defaults
 * to false, and detail blocs.
 */
package com.cynelia.app.screen.common.requests.detail.reminder

import com.cynelia.app.models.request.detail.RequestDetailBloc

/**
 * Because loading sits before blocs, callers who keep its default must pass blocs by name.
 */
data class RequestReminderState(
    val id: Int,
    val empty: String,
    val loading: Boolean = false,
    val blocs: List<RequestDetailBloc>,
)
