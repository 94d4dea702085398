/*
 * State reducer for a date click that opens a calendar. The calendar is titled with the dictionary
 * label choose_a_date and preselects the date currently held in the controller's date flow. It
 * also keeps the clicked date type so the calendar knows which field it edits.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.calendar.CalendarDate
import com.cynelia.app.models.common.historic.HistoricEditionDateType
import com.cynelia.app.storage.dictionary.Dictionary
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

internal class HistoricEditionControllerOnInteractionClosure20x1(
    private val interaction: HistoricEditionInteraction?,
    private val controller: HistoricEditionController
) : (HistoricEditionState) -> HistoricEditionState {
    override fun invoke(state: HistoricEditionState): HistoricEditionState {
        // Casts interaction, so it must be an OnDateClicked; null or any other subtype throws.
        return when ((interaction as HistoricEditionInteraction.OnDateClicked).type) {
            HistoricEditionDateType.HISTORIC_DATE -> {
                // selected is that date's midnight in UTC as epoch milliseconds, so 1970-01-02
                // gives 86400000 whatever the device's time zone.
                state.copy(
                    calendarDate = CalendarDate(
                        title = controller.getDictionaryLabelUseCase(
                            labelKey = Dictionary.Labels.choose_a_date
                        ),
                        selected = (controller.dateFlow.value).atStartOfDayIn(
                            timeZone = TimeZone.UTC
                        ).toEpochMilliseconds(),
                        type = (interaction as HistoricEditionInteraction.OnDateClicked).type
                    )
                )
            }
        }
    }
}
