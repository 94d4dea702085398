/*
 * A reducer that returns a copy of the reminder state with loading set to false and every other
 * field unchanged.
 */
package com.cynelia.app.screen.common.requests.detail.reminder

internal object RequestReminderControllerOnInteractionClosure2x2 : (RequestReminderState) -> RequestReminderState {
    override fun invoke(state: RequestReminderState): RequestReminderState = state.copy(loading = false)
}
