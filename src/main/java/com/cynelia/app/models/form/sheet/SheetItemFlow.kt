/*
 * Pairs a mutable state flow holding a sheet item with a shared flow of integer events, which
 * defaults to a new empty flow.
 */
package com.cynelia.app.models.form.sheet

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

data class SheetItemFlow(
    val flowItem: MutableStateFlow<SheetItem>,
    val flowEvent: MutableSharedFlow<Int> = MutableSharedFlow(),
)
