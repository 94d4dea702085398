/*
 * Immutable snapshot of the sticky list dialog: its type, texts, current selection and the entries
 * it lists.
 */
package com.cynelia.app.screen.common.dialogs.listSticky

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.common.ChoiceSticky
import com.cynelia.app.models.general.dialogList.DialogListStickyType

data class DialogListStickyState(
    val type: DialogListStickyType,
    val title: String,
    val placeholder: String,
    val selected: Choice?,
    val clearLabel: String? = null,
    val list: List<ChoiceSticky>,
)
