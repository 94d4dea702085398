/*
 * Immutable snapshot of a mail dialog: its labels, mail blocs, and an optional contact, editor
 * HTML, single-choice list with selection and send-enable helper, with loading off and sending
 * enabled by default.
 */
package com.cynelia.app.screen.common.dialogs.mail

import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.mail.MailBloc

data class DialogMailState(
    val screenLabel: String,
    val actionLabel: String,
    val listItems: List<MailBloc>,
    val displayContact: ContactOpenType? = null,
    val editorHtmlContent: String? = null,
    val dialogList: DialogListSingleType? = null,
    val dialogListSelected: String? = null,
    val loading: Boolean = false,
    val enableSend: Boolean = true,
    val dialogSendEnableManager: DialogSendEnableManager? = null,
)
