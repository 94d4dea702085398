/*
 * Sealed set of user actions on the mail dialog; the objects carry no data, while the data classes
 * carry the mail item, list type, id, text, index or contact they concern, so an exhaustive when
 * over this type must handle every case.
 */
package com.cynelia.app.screen.common.dialogs.mail

import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.mail.MailItem

sealed class DialogMailInteraction {
    data object Close : DialogMailInteraction()
    data object Send : DialogMailInteraction()
    data object OnMessageClicked : DialogMailInteraction()
    data class OnSwitchChange(val item: MailItem.MailSwitch, val enable: Boolean) : DialogMailInteraction()
    data class OnTextChange(val item: MailItem.MailEdit, val text: String) : DialogMailInteraction()
    data class OnDialogListSelected(val type: DialogListSingleType, val id: String) : DialogMailInteraction()
    /**
     * The index is nullable, so a list click can arrive with no position.
     */
    data class OnDialogListClicked(val type: DialogListSingleType, val index: Int?) : DialogMailInteraction()
    data class OnDialogListClear(val type: DialogListSingleType) : DialogMailInteraction()
    data object OnDialogListDismissed : DialogMailInteraction()
    data object OnEditTextValidated : DialogMailInteraction()
    data object AddReceiver : DialogMailInteraction()
    data object DialogReceiverDismissed : DialogMailInteraction()
    data object EditorDismissed : DialogMailInteraction()
    /**
     * Receivers are removed by an Int contact id, while list selection uses a String id.
     */
    data class RemoveReceiver(val contactId: Int) : DialogMailInteraction()
}
