/*
 * Reducer that opens the date picker for the end date, titled with the dictionary's choose-a-date
 * label and preselecting dateEnd converted to a Long.
 */
package com.cynelia.app.screen.common.leads.filters

import com.cynelia.app.models.calendar.CalendarDate
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.storage.dictionary.Dictionary

class LeadListFilterControllerOnInteractionClosure24x4(private val controller: LeadListFilterController, private val interaction: LeadListFilterInteraction): (LeadListFilterState) -> LeadListFilterState {
    override fun invoke(state: LeadListFilterState): LeadListFilterState {
        // The picker type comes from the interaction, which must be OnDateTimeClicked, otherwise
        // the cast throws.
        return state.copy(calendarDate = CalendarDate(
            title = controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.choose_a_date),
            selected = DateTimeInjector.toLong(controller.filters.dateEnd),
            type = (interaction as LeadListFilterInteraction.OnDateTimeClicked).type
        ))
    }
}
