/*
 * Immutable snapshot of the contacts screen, holding display texts, flags, the listed items and
 * paging data.
 */
package com.cynelia.app.screen.main.contact

import com.cynelia.app.models.common.pagination.PaginationData
import com.cynelia.app.models.contact.ContactListItem
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.form.sheet.SheetData

/**
 * Optional fields default to null, false or zero, meaning no sheet, toast or open filter, while
 * texts, items and pagination must always be passed in.
 */
data class ContactsState(
    val title: String,
    val counter: String,
    val searchPlaceHolder: String,
    val empty: String,
    val sheet: SheetData? = null,
    val buttonAddShown: Boolean,
    val isAnotherContactLink: Boolean = false,
    val updateContactInProgress: Boolean = false,
    val toastMsg: String? = null,
    val showFilters: ContactOpenType? = null,
    val nbFilters: Int = 0,
    val items: List<ContactListItem>,
    val pagination: PaginationData,
)
