/*
 * Lists every action the history entry edition screen sends to its controller. These cover screen
 * commands such as back, save and delete; adding or clearing the linked user, co-agency, contact
 * and products; and edits to typed fields. Dialogs, date pickers and time pickers follow a Clicked
 * step, then a Dismissed or Selected step. Each Selected or Clear event carries the same type enum
 * as its Clicked event, so the value reaches the field it was opened for.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionDateType
import com.cynelia.app.models.common.historic.HistoricEditionEditType
import com.cynelia.app.models.common.historic.HistoricEditionFlowType
import com.cynelia.app.models.common.historic.HistoricEditionItem
import com.cynelia.app.models.common.historic.HistoricEditionSwitchType
import com.cynelia.app.models.common.historic.HistoricEditionTimeType
import com.cynelia.app.models.general.dialogList.DialogListSingleType

/**
 * Every user action on the history entry edition screen.
 */
sealed class HistoricEditionInteraction {

    data object Back : HistoricEditionInteraction()

    data object Action : HistoricEditionInteraction()

    data object Save : HistoricEditionInteraction()

    data object OnActionsDismissed : HistoricEditionInteraction()

    data object DeleteHistoric : HistoricEditionInteraction()

    data object AddUser : HistoricEditionInteraction()

    data object ClearUser : HistoricEditionInteraction()

    data object AddCoAgency : HistoricEditionInteraction()

    data object ClearCoAgency : HistoricEditionInteraction()

    data object AddContact : HistoricEditionInteraction()

    /**
     * Carries no id, unlike DeleteProduct, which names the product to remove.
     */
    data object RemoveContact : HistoricEditionInteraction()

    data object OnAddContactDismissed : HistoricEditionInteraction()

    data object AddProduct : HistoricEditionInteraction()

    data object OnAddProductDismissed : HistoricEditionInteraction()

    data object OnActionsProductDismissed : HistoricEditionInteraction()

    /**
     * The options of one linked property; a null assessmentIndex leaves the property unrated.
     */
    data class SaveProductOptions(val propertyId: Int, val assessmentIndex: Int?, val comment: String) : HistoricEditionInteraction()

    data class DeleteProduct(val productId: Int) : HistoricEditionInteraction()

    /**
     * Carries the whole product row whose actions were asked for; OnActionsProductDismissed is the
     * matching close.
     */
    data class OnProductAction(val item: HistoricEditionItem.HistoricEditionProduct) : HistoricEditionInteraction()

    data class OnDialogListClicked(val type: DialogListSingleType) : HistoricEditionInteraction()

    data object OnDialogListDismissed : HistoricEditionInteraction()

    /**
     * id is the chosen entry's id as a string, tied to its field by type.
     */
    data class OnDialogListSelected(val type: DialogListSingleType, val id: String) : HistoricEditionInteraction()

    /**
     * Empties the field named by type, without opening the dialog.
     */
    data class OnDialogListClear(val type: DialogListSingleType) : HistoricEditionInteraction()

    data class OnDateClicked(val type: HistoricEditionDateType) : HistoricEditionInteraction()

    data object OnDateDismissed : HistoricEditionInteraction()

    /**
     * dat is the picked day in epoch milliseconds (UTC), as the date picker gives it.
     */
    data class OnDateSelected(val type: HistoricEditionDateType, val dat: Long) : HistoricEditionInteraction()

    data class OnTimeClicked(val type: HistoricEditionTimeType) : HistoricEditionInteraction()

    data object OnTimeDismissed : HistoricEditionInteraction()

    /**
     * hour and minute are the values given by the time picker.
     */
    data class OnTimeSelected(val type: HistoricEditionTimeType, val hour: Int, val minute: Int) : HistoricEditionInteraction()

    /**
     * value is the switch's new checked state.
     */
    data class OnSwitchChange(val type: HistoricEditionSwitchType, val value: Boolean) : HistoricEditionInteraction()

    /**
     * value is the label of the chosen entry of the flow row.
     */
    data class OnFlowChange(val type: HistoricEditionFlowType, val value: String) : HistoricEditionInteraction()

    data class OnEditTextChange(val type: HistoricEditionEditType, val text: String) : HistoricEditionInteraction()

    /**
     * Carries no text, because the text typed so far arrives earlier through OnEditTextChange.
     */
    data object OnEditTextValidated : HistoricEditionInteraction()
}
