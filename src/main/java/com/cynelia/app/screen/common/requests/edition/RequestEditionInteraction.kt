/*
 * Defines the user actions the request edition screen can report, as one sealed hierarchy so that
 * a when over it can be checked for exhaustiveness. Actions that need no data are singleton
 * objects. The others are data classes whose type field names the criterion or dialog involved,
 * next to the new value. Dialog inputs share an open, dismiss and select pattern, and the date,
 * list, multi-list and address dismiss events carry no data.
 */
package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.location.AddressSelectedItem
import com.cynelia.app.models.location.AddressType
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.models.product.search.CriteriaDateTimeType
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.models.product.search.CriteriaRadioType
import com.cynelia.app.models.product.search.CriteriaRangeType
import com.cynelia.app.models.product.search.CriteriaSwitchType

sealed class RequestEditionInteraction {
    //Global
    data object OnSave : RequestEditionInteraction()
    data object OnClose : RequestEditionInteraction()

    //UI
    data class OnSwitchChanged(val type : CriteriaSwitchType, val check : Boolean) : RequestEditionInteraction()
    data class OnRadioChange(val type : CriteriaRadioType, val id : Int) : RequestEditionInteraction()
    /**
     * Both bounds travel in one event, so the handler receives the minimum and maximum together
     * rather than one at a time.
     */
    data class OnRangeChange(val type : CriteriaRangeType, val valueMin : Float, val valueMax : Float) : RequestEditionInteraction()

    //Add Item
    data class AddItem(val type : CriteriaAddType) : RequestEditionInteraction()
    data class EditItem(val type : CriteriaAddType, val item : CriteriaItem.CriteriaAddedItem) : RequestEditionInteraction()
    /**
     * Unlike the other dismiss events, this one keeps the add type, so the handler can tell which
     * add flow was cancelled.
     */
    data class AddItemDismissed(val type : CriteriaAddType) : RequestEditionInteraction()

    //Edit Text
    data class OnEditTextChange(val type : CriteriaEditType, val text : String) : RequestEditionInteraction()
    data object OnEditTextValidated : RequestEditionInteraction()

    //Date/Time
    data class OnDateClicked(val type: CriteriaDateTimeType) : RequestEditionInteraction()
    /**
     * This event has no type, so it does not say which date field's picker closed.
     */
    data object OnDateDismissed : RequestEditionInteraction()
    data class OnDateSelected(val type: CriteriaDateTimeType, val dat : Long) : RequestEditionInteraction()

    //DialogList
    data class OnDialogListClicked(val type : DialogListSingleType) : RequestEditionInteraction()
    data object OnDialogListDismissed : RequestEditionInteraction()
    /**
     * The selection id is a String here, while radio choices use an Int id.
     */
    data class OnDialogListSelected(val type: DialogListSingleType, val id : String) : RequestEditionInteraction()
    data class OnDialogListClear(val type: DialogListSingleType) : RequestEditionInteraction()

    //DialogListMulti
    data class OnDialogListMultiClicked(val type : DialogListMultiType) : RequestEditionInteraction()
    data object OnDialogListMultiDismissed : RequestEditionInteraction()
    /**
     * Carries the whole chosen list at once rather than a single toggled choice.
     */
    data class OnDialogListMultiSelected(val type: DialogListMultiType, val selection : List<Choice>) : RequestEditionInteraction()
    data class OnDeleteListMulti(val type: DialogListMultiType, val value : String) : RequestEditionInteraction()

    //Agency & Users
    data object AddContact : RequestEditionInteraction()
    data object ClearContact : RequestEditionInteraction()
    data object AddCoAgency : RequestEditionInteraction()
    data object ClearCoAgency : RequestEditionInteraction()
    data object AddUser : RequestEditionInteraction()
    data object ClearUser : RequestEditionInteraction()


    //Dialog Address
    data class OnDialogAddressClicked(val type: AddressType) : RequestEditionInteraction()
    data class OnDeleteAddressMulti(val type: AddressType, val addressSelectedItem: AddressSelectedItem) : RequestEditionInteraction()
    data object OnDialogAddressDismissed : RequestEditionInteraction()
    /**
     * Carries only the chosen item and no AddressType, so the event does not say which address
     * field opened the dialog.
     */
    data class OnDialogAddressSelected(val addressListItem: AddressListItem) : RequestEditionInteraction()
}
