package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.models.calendar.CalendarDate
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.storage.dictionary.Dictionary

/**
 * State update that opens the date picker for the **end** date.
 *
 * Builds a fresh [CalendarDate] seeded with the current `agreement.endAt`.
 */
internal class RequestEditionControllerOnInteractionClosure31x1(private val controller: RequestEditionController, private val interaction: RequestEditionInteraction) : (RequestEditionState) -> RequestEditionState {
    /**
     * Same as the start-date picker, except it is seeded from agreement.endAt. The cast throws
     * unless the interaction is OnDateClicked.
     */
    override fun invoke(requestEditionState: RequestEditionState): RequestEditionState {
        return requestEditionState.copy(
            calendarDate = CalendarDate(
                title = controller.getDictionaryLabelUseCase(Dictionary.Labels.choose_a_date),
                selected = DateTimeInjector.toLong(controller.agreement.endAt?.take(10)),
                type = (interaction as RequestEditionInteraction.OnDateClicked).type
            )
        )
    }
}
