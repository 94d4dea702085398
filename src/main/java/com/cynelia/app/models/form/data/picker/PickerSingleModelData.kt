/*
 * Holds a single-choice picker's setup: its selection, disabled entries, flags, and two shared
 * flows that carry dismissal and the chosen Choice, which may be null.
 */
package com.cynelia.app.models.form.data.picker

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.PickerType
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The default flows keep no replay, so events emitted while nothing collects are dropped, and
 * copy() shares the same flow instances.
 */
data class PickerSingleModelData(
    val type: PickerType,
    val erasable: Boolean = true,
    val autoCloseable: Boolean = true,
    val selected: String? = null,
    val disabled: List<String> = listOf(),
    val isSticky: Boolean = false,
    val dismissFlow: MutableSharedFlow<Unit> = MutableSharedFlow(),
    val selectedFlow: MutableSharedFlow<Choice?> = MutableSharedFlow(),
) {
    companion object {
        var mock = PickerSingleModelData(PickerType.AGENCY)
    }
}
