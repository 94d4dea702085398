/*
 * Immutable snapshot of a contact detail screen: identity, available contact channels, tags,
 * communication and action blocs, tabs, and edit and history flags.
 */
package com.cynelia.app.screen.main.contact.detail

import com.cynelia.app.datas.model.db.contact.CustomTag
import com.cynelia.app.models.contact.ContactDetailTabItem
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.ContactsAction
import com.cynelia.app.models.general.bottomAction.ContactsCommunication

/**
 * Only currentTabItem and listTabItem lack defaults and must be passed; id defaults to -1 and both
 * blocs start empty.
 */
data class ContactDetailState(
    val id: Int = -1,
    val title: String = "",
    val ref: String = "",
    val hasPhone: Boolean = false,
    val hasMobile: Boolean = false,
    val hasMail: Boolean = false,
    val listTags: List<CustomTag> = emptyList(),
    val contactMultiple: BottomActionBloc<ContactsCommunication> = BottomActionBloc("", emptyList()),
    val currentTabItem: ContactDetailTabItem,
    val listTabItem: List<ContactDetailTabItem>,
    val listAction: BottomActionBloc<ContactsAction> = BottomActionBloc("", emptyList()),
    val isEditable: Boolean = false,
    val hasHistoric: Boolean = false
)
