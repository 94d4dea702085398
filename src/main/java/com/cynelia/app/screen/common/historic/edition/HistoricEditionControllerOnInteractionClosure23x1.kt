/*
 * Builds the time-picker state for an OnTimeClicked interaction. It reads the start or end time
 * from the controller's flows, adds a title from the dictionary lookup, and returns a copy of the
 * state whose calendarTime holds the result.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.calendar.CalendarTime
import com.cynelia.app.models.common.historic.HistoricEditionTimeType
import com.cynelia.app.storage.dictionary.Dictionary

internal class HistoricEditionControllerOnInteractionClosure23x1(
    private val interaction: HistoricEditionInteraction,
    private val controller: HistoricEditionController,
) : (HistoricEditionState) -> HistoricEditionState {
    override fun invoke(state: HistoricEditionState): HistoricEditionState {
        // The cast throws ClassCastException unless the interaction is OnTimeClicked, so callers
        // must pass only that subtype.
        val type = (interaction as HistoricEditionInteraction.OnTimeClicked).type
        // As an expression without else, this when compiles only while these two constants cover
        // every HistoricEditionTimeType.
        val time = when (type) {
            HistoricEditionTimeType.HISTORIC_START_TIME -> CalendarTime(
                title = controller.getDictionaryLabelUseCase(Dictionary.Labels.choose_a_starting_hour),
                hour = controller.timeStartFlow.value.hour,
                minute = controller.timeStartFlow.value.minute,
                type = interaction.type,
            )
            HistoricEditionTimeType.HISTORIC_END_TIME -> CalendarTime(
                title = controller.getDictionaryLabelUseCase(Dictionary.Labels.choose_an_ending_hour),
                hour = controller.timeEndFlow.value.hour,
                minute = controller.timeEndFlow.value.minute,
                type = interaction.type,
            )
        }
        return state.copy(calendarTime = time)
    }
}
