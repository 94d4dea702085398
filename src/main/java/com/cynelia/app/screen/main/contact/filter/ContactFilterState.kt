/*
 * Read-only state for a contact filter, pairing text labels and an UpdateBloc list with optional
 * single-choice and multi-choice dialog data.
 */
package com.cynelia.app.screen.main.contact.filter

import com.cynelia.app.models.contact.UpdateBloc
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType

/**
 * Dialog fields default to null or an empty list, so callers need to supply only the labels and
 * the list.
 */
data class ContactFilterState(
    val title: String,
    val clearLabel: String,
    val doneLabel: String,

    val list: List<UpdateBloc>,
    val dialogList: DialogListSingleType? = null,
    val dialogListSelected: String? = null,
    val dialogListMulti: DialogListMultiType? = null,
    val dialogListMultiSelected: List<String> = emptyList()
)
