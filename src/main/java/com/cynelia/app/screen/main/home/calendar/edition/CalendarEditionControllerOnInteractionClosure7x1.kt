package com.cynelia.app.screen.main.home.calendar.edition

/**
 * Closing the dialog list leaves dialogListSelected as it was.
 */
internal object CalendarEditionControllerOnInteractionClosure7x1 : (CalendarEditionState) -> CalendarEditionState {
    override fun invoke(state: CalendarEditionState) =
        state.copy(dialogList = null)
}
