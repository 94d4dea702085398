/*
 * Defines a closed set of immutable item models, each a data class extending sealed MailItem, so a
 * when over MailItem can be exhaustive without an else branch. Items hold only plain vals and type
 * tags; as data classes they compare by field values.
 */
package com.cynelia.app.models.mail

import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.general.dialogList.DialogListSingleType

sealed class MailItem {
    /**
     * error defaults to null; MailMessage repeats these fields but takes a MailMessageType tag
     * instead.
     */
    data class MailEdit(
        val value: String,
        val placeholder: String,
        val type: MailEditType,
        val error: String? = null,
        val keyboardType: KeyboardType = KeyboardType.GENERAL
        ) : MailItem()

    data class MailMessage(
        val value: String,
        val placeholder: String,
        val type: MailMessageType,
        val error: String? = null,
        val keyboardType: KeyboardType = KeyboardType.GENERAL
    ) : MailItem()

    /**
     * Unlike MailList, labelDevise has no default and must always be passed.
     */
    data class MailListDevise(
        val label: String? = null,
        val placeHolder: String = "",
        val type: DialogListSingleType,
        val labelDevise: String
    ) : MailItem()

    data class MailList(
        val label: String? = null,
        val placeHolder: String = "",
        val type: DialogListSingleType
    ) : MailItem()

    data class MailContact(
        val contactId: Int,
        val label: String? = null,
        val subLabel: String? = null,
        val enabled: Boolean = true
    ) : MailItem()

    data class MailLabel(
        val label: String
    ) : MailItem()

    data class MailSwitch(
        val type: MailSwitchType,
        val label: String,
        val buttonState: Boolean = false
    ) : MailItem()

    data class MailNotEdit(
        val label: String? = null
    ) : MailItem()

    /**
     * With no arguments, size is 16 and changeColor false.
     */
    data class MailSpace(
        val size: Int = 16,
        val changeColor: Boolean = false
    ) : MailItem()

    data class MailAddContact(
        val label: String? = null
    ) : MailItem()


}
