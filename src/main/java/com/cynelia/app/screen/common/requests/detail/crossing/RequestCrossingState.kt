/*
 * Holds an immutable snapshot of what the request crossings screen renders: labels, the crossing
 * list, loading and enable flags, the action button and an optional sheet.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.request.crossing.RequestCrossingItem

/**
 * Flags default to false and the sheet to null, so callers supply only the texts, list and button
 * data.
 */
data class RequestCrossingState(
    val screenLabel: String,
    val counter: String,
    val empty: String,
    val loading: Boolean = false,
    val crossings: List<RequestCrossingItem>,

    val actionPickerLabel: String,
    val actionPickerPlaceholder: String,

    val isActionPickerEnabled: Boolean = false,

    val buttonData: ButtonData,

    val isSelectAllBtnEnabled: Boolean = false,

    val selectAllBtnLabel: String,

    val filterLabel: String,

    val sheet: SheetData? = null
)
