/*
 * A reducer that ends loading and replaces the state's blocs with the captured list. The id and
 * empty fields carry over from the current state.
 */
package com.cynelia.app.screen.common.requests.detail.reminder

import com.cynelia.app.models.request.detail.RequestDetailBloc

internal class RequestReminderControllerOnInteractionClosure2x3(
    private val listBlocs: List<RequestDetailBloc>,
) : (RequestReminderState) -> RequestReminderState {
    override fun invoke(state: RequestReminderState) =
        state.copy(
            loading = false,
            blocs = listBlocs,
        )
}
