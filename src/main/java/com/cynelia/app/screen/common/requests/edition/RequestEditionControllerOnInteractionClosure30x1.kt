package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.models.calendar.CalendarDate
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.storage.dictionary.Dictionary

/**
 * State update that opens the date picker for the **start** date.
 *
 * Builds a fresh [CalendarDate] seeded with the current `agreement.startAt`.
 */
internal class RequestEditionControllerOnInteractionClosure30x1(private val controller: RequestEditionController, private val interaction: RequestEditionInteraction) : (RequestEditionState) -> RequestEditionState {
    /**
     * The picker's type comes from the interaction and the cast throws unless it is OnDateClicked.
     * The seed date is agreement.startAt converted to a Long by DateTimeInjector.
     */
    override fun invoke(requestEditionState: RequestEditionState): RequestEditionState {
        return requestEditionState.copy(
            calendarDate = CalendarDate(
                title = controller.getDictionaryLabelUseCase(Dictionary.Labels.choose_a_date),
                selected = DateTimeInjector.toLong(controller.agreement.startAt?.take(10)),
                type = (interaction as RequestEditionInteraction.OnDateClicked).type
            )
        )
    }
}
