/*
 * Opens a dialog list in the edition state and sets its current selection from the controller's
 * calendarEvent, so the dialog starts on the stored value.
 */
package com.cynelia.app.screen.main.home.calendar.edition

import com.cynelia.app.SharedCommon
import com.cynelia.app.models.general.dialogList.DialogListSingleType

internal class CalendarEditionControllerOnInteractionClosure6x1(
    private val interaction: CalendarEditionInteraction,
    private val controller: CalendarEditionController
) : (CalendarEditionState) -> CalendarEditionState {
    override fun invoke(state: CalendarEditionState): CalendarEditionState {
        // The cast throws unless the interaction is OnDialogListClicked, so this closure may only
        // be built for that interaction.
        val type = (interaction as CalendarEditionInteraction.OnDialogListClicked).type
        return state.copy(
            dialogList = type,
            // Currently selected value for the opened dialog list
            dialogListSelected = when (type) {
                // For the action type, the selection is the event's groupId as text.
                DialogListSingleType.ACTION_TYPE -> controller.calendarEvent.groupId.toString()
                // The selection is the zone's position in listTimeZone as text, so the third zone
                // gives "2" and a zone not in the list gives "-1".
                DialogListSingleType.TIME_ZONE_START -> SharedCommon.Lists.listTimeZone.indexOf(
                    controller.calendarEvent.startTz
                ).toString()
                DialogListSingleType.TIME_ZONE_END -> SharedCommon.Lists.listTimeZone.indexOf(
                    controller.calendarEvent.endTz
                ).toString()
                else -> null
            }
        )
    }

}
