/*
 * Supplies the Close event every time it is invoked, as a function value.
 */
package com.cynelia.app.screen.main.home.calendar.edition

internal object CalendarEditionControllerExitClosure1x1 : () -> CalendarEditionEvent { override fun invoke() = CalendarEditionEvent.Close }
