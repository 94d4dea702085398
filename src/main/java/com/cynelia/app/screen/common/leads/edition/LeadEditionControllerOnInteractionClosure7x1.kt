package com.cynelia.app.screen.common.leads.edition

import com.cynelia.app.models.calendar.CalendarDate
import com.cynelia.app.models.product.search.CriteriaDateTimeType
import com.cynelia.app.storage.dictionary.Dictionary

/**
 * State reduction to expose the calendar picker.
 * Uses the lead's received date as the initial timestamp and the
 * "choose a date" dictionary label as the title.
 */
internal class LeadEditionControllerOnInteractionClosure7x1(
    private val controller: LeadEditionController,
    private val interaction: LeadEditionInteraction,
) : (LeadEditionState) -> LeadEditionState {
    override fun invoke(state: LeadEditionState): LeadEditionState {
        // Looks up the title from the dictionary on every call, so it follows the current labels.
        val title = controller.getDictionaryLabelUseCase(
            Dictionary.Labels.choose_a_date,
        )
        // The picker opens on the lead's received date, not on the current time.
        val date = controller.receivedMillis()
        // Unchecked cast: the interaction must be OnDateClicked, and its type says which date
        // field is being edited.
        val type = (interaction as LeadEditionInteraction.OnDateClicked).type
        val calendarDate = CalendarDate<CriteriaDateTimeType>(
            title,
            date,
            type,
        )
        return state.copy(calendarDate = calendarDate)
    }
}
