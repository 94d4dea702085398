/*
 * Immutable state for the agencies filter screen: labels, the UpdateBloc list, and optional
 * single-choice and multi-choice dialog types with their selections.
 */
package com.cynelia.app.screen.common.agency.filter

import com.cynelia.app.models.contact.UpdateBloc
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType

data class AgenciesFilterState(
    val title: String,
    val clearLabel: String,
    val doneLabel: String,
    val list: List<UpdateBloc>,
    val dialogList: DialogListSingleType? = null,
    val dialogListSelected: String? = null,
    val dialogListMulti: DialogListMultiType? = null,
    val dialogListMultiSelected: List<String> = emptyList(),
)
