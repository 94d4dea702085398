/*
 * Describes a sheet: optional title and button, blocks of item flows, and event flows.
 */
package com.cynelia.app.models.form.sheet

import com.cynelia.app.models.form.data.ButtonData
import kotlinx.coroutines.flow.MutableSharedFlow

data class SheetData(
    val title: String? = null,
    val buttonData: ButtonData? = null,
    val blocsFlow: List<SheetBlocFlow>,

    internal val buttonFlow: MutableSharedFlow<Unit> = MutableSharedFlow(),
    internal val dismissFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
)
