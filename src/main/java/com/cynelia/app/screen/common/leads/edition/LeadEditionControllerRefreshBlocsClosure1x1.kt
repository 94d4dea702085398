/*
 * Serves as a state reducer that puts a new bloc list into the state and closes any open picker.
 */
package com.cynelia.app.screen.common.leads.edition

import com.cynelia.app.models.product.search.CriteriaBloc

// Lambda to invoke in order to refresh bloc view
internal class LeadEditionControllerRefreshBlocsClosure1x1(
    private val controller: LeadEditionController,
    private val newList: List<CriteriaBloc>,
) : (LeadEditionState) -> LeadEditionState {
    /**
     * buttonEnabled is recomputed from the controller on each call; title, loading and both dialog
     * selections keep their current values.
     */
    override fun invoke(state: LeadEditionState) = state.copy(
        listBlocs = newList,
        buttonEnabled = controller.requiredFieldOk(),
        displayUsers = null,
        dialogList = null,
        dialogListMulti = null,
        calendarDate = null,
        calendarTime = null,
        dialogAddressItem = null,
    )
}
