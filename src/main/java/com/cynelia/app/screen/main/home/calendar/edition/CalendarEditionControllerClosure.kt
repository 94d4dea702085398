/*
 * Wraps the controller as a suspend callback, so each received contact string is passed straight
 * on to onContactReceived.
 */
package com.cynelia.app.screen.main.home.calendar.edition

internal class CalendarEditionControllerClosure(
    private val controller: CalendarEditionController
) : suspend (String) -> Unit {
    override suspend fun invoke(contact: String) {
        controller.onContactReceived(contact)
    }
}
