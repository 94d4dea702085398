/*
 * Rebuilds the edition state around a new criteria list. saveEnabled is recomputed from the
 * controller when the closure runs, not when it is built. Any open dialog list, its selection and
 * any pending date and time are cleared.
 */
package com.cynelia.app.screen.main.home.calendar.edition

import com.cynelia.app.models.product.search.CriteriaBloc

internal class CalendarEditionControllerRefreshClosure1x1(
    private val controller: CalendarEditionController,
    private val newList: List<CriteriaBloc>
) : (CalendarEditionState) -> CalendarEditionState {
    override fun invoke(state: CalendarEditionState): CalendarEditionState =
        state.copy(
            saveEnabled = controller.saveEnabled(),
            list = newList,
            dialogList = null,
            dialogListSelected = null,
            calendarDate = null,
            calendarTime = null
        )
}
