/*
 * Reducer that sets contactCommunications to null and keeps every other state field; one shared
 * object serves all calls.
 */
package com.cynelia.app.screen.common.requests.detail.historic

object RequestHistoricControllerOnInteractionClosure4x1 : (RequestHistoricState) -> RequestHistoricState {
    override fun invoke(state: RequestHistoricState): RequestHistoricState {
        return state.copy(
            contactCommunications = null
        )
    }
}
