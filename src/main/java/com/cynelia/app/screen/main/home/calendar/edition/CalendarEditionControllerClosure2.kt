package com.cynelia.app.screen.main.home.calendar.edition

// Adapts the non-suspending onUserReceived to a suspend callback
internal class CalendarEditionControllerClosure2(
    private val controller: CalendarEditionController
) : suspend (String) -> Unit {
    /**
     * The user string is passed on unchanged.
     */
    override suspend fun invoke(user: String) {
        controller.onUserReceived(user)
    }
}
