/*
 * Handles a date-chip click in a coroutine by toggling one end of the date range. If the start
 * (DATE_1) or end (DATE_2) date in the controller's filters is filled, it is blanked and the state
 * is updated through one reducer. If it is empty, a different reducer is given the interaction as
 * well. Types other than these two fall into the empty else branch.
 */
package com.cynelia.app.screen.common.leads.filters

import com.cynelia.app.models.product.search.CriteriaDateTimeType
import kotlinx.coroutines.CoroutineScope

internal class LeadListFilterControllerOnInteractionClosure24(
    private val interaction: LeadListFilterInteraction,
    private val controller: LeadListFilterController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast assumes callers pass only OnDateTimeClicked; any other interaction fails here
        // with ClassCastException before the when is reached.
        val type = (interaction as LeadListFilterInteraction.OnDateTimeClicked).type
        when (type) {
            CriteriaDateTimeType.TIME -> {
                throw NotImplementedError()
            }
            CriteriaDateTimeType.DATE_1 -> {
                // A set start date is cleared, an empty one opens the picker
                if (controller.filters.dateStart.isNotEmpty()) {
                    // Filters are replaced before updateState, so the reducer runs with dateStart
                    // already blanked; the DATE_2 branch keeps the same order for dateEnd.
                    controller.filters = controller.filters.copy(
                        dateStart = ""
                    )
                    controller.updateState(LeadListFilterControllerOnInteractionClosure24x1(controller))
                }
                else {
                    controller.updateState(LeadListFilterControllerOnInteractionClosure24x2(controller, interaction))
                }
            }
            CriteriaDateTimeType.DATE_2 -> {
                // A set end date is cleared, an empty one opens the picker
                if (controller.filters.dateEnd.isNotEmpty()) {
                    controller.filters = controller.filters.copy(
                        dateEnd = ""
                    )
                    controller.updateState(LeadListFilterControllerOnInteractionClosure24x3(controller))
                }
                else {
                    controller.updateState(LeadListFilterControllerOnInteractionClosure24x4(controller, interaction))
                }
            }
            else -> {}
        }
    }
}
