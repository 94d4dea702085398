/*
 * Reducer that rebuilds the list through controller.createListBlocs() and nulls calendarDate
 * within one copy of the state.
 */
package com.cynelia.app.screen.common.leads.filters

internal class LeadListFilterControllerOnInteractionClosure26x1(
    private val controller: LeadListFilterController
) : Function1<LeadListFilterState, LeadListFilterState> {
    override fun invoke(state: LeadListFilterState): LeadListFilterState {
        return state.copy(
            list = controller.createListBlocs(),
            calendarDate = null
        )
    }
}
