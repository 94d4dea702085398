/*
 * A reducer built with a new bloc list. It clears loading and swaps those blocs into the state,
 * keeping id and empty.
 */
package com.cynelia.app.screen.common.requests.detail.reminder

import com.cynelia.app.models.request.detail.RequestDetailBloc

internal class RequestReminderControllerOnRequestUpdatedClosure1x2(
    private val newBlocs: List<RequestDetailBloc>,
) : (RequestReminderState) -> RequestReminderState {
    override fun invoke(state: RequestReminderState) =
        state.copy(
            loading = false,
            blocs = newBlocs,
        )
}
