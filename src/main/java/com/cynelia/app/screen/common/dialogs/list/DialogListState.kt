/*
 * Immutable state for the list dialog; a search replaces list and selected together through copy,
 * and clearLabel defaults to null.
 */
package com.cynelia.app.screen.common.dialogs.list

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.general.dialogList.DialogListSingleType

data class DialogListState(
    val type: DialogListSingleType,
    val title: String,
    val placeholder: String,
    val selected: Choice?,
    val clearLabel: String? = null,
    val list: List<Choice>
)
