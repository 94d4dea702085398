/*
 * Holds one immutable snapshot of a sheet: an optional title and action button, and its blocs.
 */
package com.cynelia.app.screen.common.sheet.action

import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.models.form.sheet.SheetBloc

data class SheetActionState(
    val title: String?,
    val action: ButtonData?,
    val blocs: List<SheetBloc>,
)
