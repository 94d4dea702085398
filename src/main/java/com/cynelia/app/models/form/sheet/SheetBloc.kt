/*
 * Groups a list of sheet items under an optional title.
 */
package com.cynelia.app.models.form.sheet

data class SheetBloc(
    val title: String? = null,
    val items: List<SheetItem>
)
