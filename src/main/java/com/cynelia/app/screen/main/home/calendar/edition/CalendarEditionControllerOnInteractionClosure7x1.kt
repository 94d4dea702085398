package com.cynelia.app.screen.main.home.calendar.edition

/**
 * Closing the dialog list leaves dialogValue as it was.
 */
internal object CalendarEditionControllerOnInteractionClosure7x1 : (CalendarEditionState) -> CalendarEditionState {
    override fun invoke(state: CalendarEditionState) =
        state.copy(dialogType = null)
}
