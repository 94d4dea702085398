/*
 * Immutable state for the contact information screen. Its defaults describe nothing loaded yet: id
 * -1, no blocs, no communications value and no update in progress.
 */
package com.cynelia.app.screen.main.contact.detail.informations

import com.cynelia.app.models.contact.ContactBloc
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.ContactsCommunication

data class ContactInformationState(
    val id: Int = -1,
    val updateContactInProgress: Boolean = false,

    val listBlocs: List<ContactBloc> = emptyList(),

    val contactCommunications: BottomActionBloc<ContactsCommunication>? = null,
)
