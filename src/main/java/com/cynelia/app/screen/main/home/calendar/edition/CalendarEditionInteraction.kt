/*
 * Defines the closed set of events the calendar edition screen can emit, so a `when` over it must
 * cover every case. Events are grouped by control: text fields, switches, date and time pickers,
 * single-choice dialog lists and contact or guest lists, plus close and save.
 */
package com.cynelia.app.screen.main.home.calendar.edition

import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.product.search.CriteriaDatesType
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.models.product.search.CriteriaSwitchType
import com.cynelia.app.models.product.search.CriteriaTimeZoneType

sealed class CalendarEditionInteraction {
    data object OnClose : CalendarEditionInteraction()

    //Edit text
    data class OnEditTextChange(val type : CriteriaEditType, val text : String) : CalendarEditionInteraction()
    data object OnEditTextValidated : CalendarEditionInteraction()

    //Switch
    data class OnSwitchChanged(val type : CriteriaSwitchType, val check : Boolean) : CalendarEditionInteraction()

    //Date
    data class OnDateClicked(val type : CriteriaDatesType) : CalendarEditionInteraction()
    /**
     * Pairs the picked date, a raw Long, with the field type it belongs to.
     */
    data class OnDateSelected(val type : CriteriaDatesType, val dat : Long) : CalendarEditionInteraction()
    /**
     * Dismiss events carry no type, so they cannot say which picker was open.
     */
    data object OnDateDismissed : CalendarEditionInteraction()

    //Time/Timezone
    data class OnTimeClicked(val type : CriteriaTimeZoneType) : CalendarEditionInteraction()
    /**
     * Hour and minute are separate Ints, unchecked for range here.
     */
    data class OnTimeSelected(val type : CriteriaTimeZoneType, val hour : Int, val minute : Int) : CalendarEditionInteraction()
    data object OnTimeDismissed : CalendarEditionInteraction()

    //Dialog List Single
    data class OnDialogListClicked(val type : DialogListSingleType) : CalendarEditionInteraction()
    /**
     * The chosen entry is identified only by its id String.
     */
    data class OnDialogListSelected(val type : DialogListSingleType, val id : String) : CalendarEditionInteraction()
    data class OnDialogListClear(val type : DialogListSingleType) : CalendarEditionInteraction()
    data object OnDialogListDismissed : CalendarEditionInteraction()

    //ADD/REMOVE Contact list
    data class AddContactOrGuest(val item : CriteriaItem.CriteriaAdd) : CalendarEditionInteraction()
    /**
     * Removing takes a CriteriaAdded item, while adding takes a CriteriaAdd one.
     */
    data class RemoveContactOrGuest(val item : CriteriaItem.CriteriaAdded) : CalendarEditionInteraction()

    //Sauvegarde
    data object OnSave : CalendarEditionInteraction()
}
